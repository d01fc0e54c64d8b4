/*
 * A RecyclerView decoration that pads every cell by the same amount on all four sides. Two
 * neighbouring cells therefore end up one full gap apart, while the grid's outer edge gets only
 * half a gap.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a fixed space between the cells of a grid.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  // Half the space, put on each side of every cell
  private final int halfSpace;

  /**
   * @param context  Context to read the screen density from
   * @param dp       Space between cells, in density-independent pixels
   */
  public GridSpacingDecoration(Context context, float dp) {
    // For example, 8 dp at density 2.0 is 16 px, which gives 8 px per side. 3 dp at density 1.5 is
    // 4.5 px, halved to 2.25 and rounded to 2.
    halfSpace = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
  }

  /**
   * Sets the space on each side of a cell.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                             RecyclerView.State state) {
    outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
  }
}
