package d.a.a.a;

import android.content.Context;

import d.a.a.a.p.b.s;

import java.io.File;

/**
 * Unit of work for initializing a kit instance
 */
public abstract class l<Result> implements Comparable {

    /**
     * The Fabric.
     */
    public f_2 e;
    /**
     * The Context.
     */
    public Context g;
    public i_2<Result> h;
    public s i;

    public final d.a.a.a.p.c.e_2 j;
    public k<Result> f;

    /**
     * Instantiates a new kit.
     */
    public l() {
        // The task holds this kit before any subclass fields are set; it calls back into the kit
        // only later.
        this.f = new k<Result>(this);
        // Null when the class lacks the e_2 annotation; f() reports whether it is present.
        this.j = this.getClass().getAnnotation(d.a.a.a.p.c.e_2.class);
    }

    /**
     * Called when the Instance is initialized.
     *
     * @param context  the context
     * @param fabric   the fabric
     * @param callback the callback
     * @param metrics  the metrics
     */
    public void a(Context context, f_2 fabric, i_2<Result> callback, s metrics) {
        this.e = fabric;
        // b() and c() are called here, so a subclass identifier must be ready before this runs.
        this.g = new g_2(context, b(), c());
        this.h = callback;
        this.i = metrics;
    }

    /**
     * Relative path for this Kit's cache data.
     */
    public String c() {
        // An identifier "kit" gives ".Fabric/kit" where the separator is "/".
        return new StringBuilder(".Fabric").append(File.separator).append(this.b()).toString();
    }

    /**
     * Checked before the background work runs; the work is cancelled when this returns false.
     *
     * @return the boolean
     */
    public boolean j() {
        return true;
    }

    public abstract String e();

    /**
     * Identifier of this Kit, used for its cache path and timing metrics.
     *
     * @return the identifier
     */
    public abstract String b();

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException when given anything that is not an l.
        l other = (l) another;
        int result;
        // A kit listing the other in its annotation sorts after it; otherwise annotated kits sort
        // after unannotated ones, and all else compares equal.
        if (this.a(other)) {
            result = 1;
        } else if (other.a(this)) {
            result = -1;
        } else if (this.f() && !other.f()) {
            result = 1;
        } else if (!this.f() && other.f()) {
            result = -1;
        } else {
            result = 0;
        }

        return result;
    }

    public boolean f() {
        return j != null;
    }

    /**
     * The work run in the background.
     *
     * @return the result
     */
    public abstract Result a();

    /**
     * Hook, empty by default.
     */
    public void h() {
    }

    /**
     * Hook, empty by default.
     */
    public void i() {
    }

    public final void g() {
        // Uses e, so a(Context, ...) must have run first, or this throws NullPointerException.
        this.f.a(e.c, new Void[]{null});
    }

    /**
     * Whether this Kit's annotation lists a class the given kit is an instance of.
     */
    public boolean a(l dependency) {
        boolean depends = false;

        // A kit without the annotation depends on nothing.
        if (f()) {
            for (Class<?> type : j.value()) {
                // Matches when the given kit is an instance of a listed class or one of its
                // subclasses.
                if (type.isAssignableFrom(dependency.getClass())) {
                    depends = true;
                    break;
                }
            }
        }

        return depends;
    }
}
