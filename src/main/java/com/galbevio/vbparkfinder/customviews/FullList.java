/*
 * List view that measures itself tall enough for every row instead of the height its parent
 * offers. Only onMeasure differs from ListView; each constructor passes straight through to the
 * matching ListView constructor.
 */
package com.galbevio.vbparkfinder.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FullList extends ListView
{
  public FullList(Context context)
  {
    super(context);
  }

  public FullList(Context context, AttributeSet attrs)
  {
    super(context,attrs);
  }

  public FullList(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public FullList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // 536870911 fits in the size bits a MeasureSpec keeps below its two mode bits; with AT_MOST,
    // ListView measures its rows and takes their total height up to this bound, ignoring the
    // parent's limit.
    int specSize = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
    heightMeasureSpec=specSize;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
