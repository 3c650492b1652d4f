/*
 * Two enum constants, one per custom scalar, each named as the scalar is.
 */
package schema;

/**
 * The custom GraphQL scalars the query classes name. Both come in the JSON reply as strings.
 */
public enum CustomType implements c.c.a.f.o {
    AWSURL,
    AWSDATETIME
}
