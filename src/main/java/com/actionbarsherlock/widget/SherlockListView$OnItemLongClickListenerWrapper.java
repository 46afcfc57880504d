/*
 * Sends each item long press first to the owning list view's doLongPress, and only when that
 * returns false to the optional listener given through setWrapped.
 */
package com.actionbarsherlock.widget;

import android.view.View;
import android.widget.AdapterView;

class SherlockListView$OnItemLongClickListenerWrapper
  implements AdapterView.OnItemLongClickListener
{
  private AdapterView.OnItemLongClickListener wrapped;
  final SherlockListView this$0;

  SherlockListView$OnItemLongClickListenerWrapper(SherlockListView listView)
  {
    this.this$0 = listView;
  }

  public void setWrapped(AdapterView.OnItemLongClickListener listener)
  {
    this.wrapped = listener;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The list view's own handling wins, so a true result consumes the press before the wrapped
    // listener sees it.
    if (this.this$0.doLongPress(view, position, id))
      return true;
    if (this.wrapped != null)
      return this.wrapped.onItemLongClick(parent, view, position, id);
    // With no wrapped listener, the long press is reported as not handled.
    return false;
  }
}
