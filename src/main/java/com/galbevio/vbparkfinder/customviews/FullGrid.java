/*
 * Grid view that measures itself tall enough for all of its rows instead of taking the height its
 * parent offers. Only onMeasure differs from GridView; the four constructors pass straight through
 * to the matching GridView constructors.
 */
package com.galbevio.vbparkfinder.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FullGrid extends GridView
{
  public FullGrid(Context context)
  {
    super(context);
  }

  public FullGrid(Context context, AttributeSet attrs)
  {
    super(context,attrs);
  }

  public FullGrid(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public FullGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int specSize = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);//整型最大值右移3位
    // The parent's height spec is discarded; AT_MOST with a huge size makes GridView size itself
    // to the total height of its rows, bounded only by this number.
    heightMeasureSpec=specSize;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
