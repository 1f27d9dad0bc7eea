/*
 * Callback receiving a clicked view and its list position.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.view.View;

public interface CustomItemClickListener {
    public  void onItemClick(View v,int position);
}
