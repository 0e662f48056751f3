/*
 * Callback that receives the textPhoto item a user tapped.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import com.valdero.hebaaddas.valdero.Datatype.textPhoto;

public interface OnItemClickListener {

    void onItemClick(textPhoto item);

}
