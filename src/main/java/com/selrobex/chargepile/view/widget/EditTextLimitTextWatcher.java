/*
 * Caps an EditText's text at maxLength after each edit: when the text runs past it, the tail is
 * deleted, the cursor goes to the new end and the given message shows as a short toast. Only
 * afterTextChanged acts.
 */
package com.selrobex.chargepile.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an EditText within maxLength characters: text typed past the limit is cut off and the
 * given message is shown.
 */
public class EditTextLimitTextWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    private int maxLength;
    private String overLimitToast;

    public EditTextLimitTextWatcher(Context context, EditText editText, int maxLength, String overLimitToast) {
        this.context = context;
        this.editText = editText;
        this.maxLength = maxLength;
        this.overLimitToast = overLimitToast;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Editing the Editable here runs this watcher again. That second pass sees exactly
            // maxLength characters and does nothing. Example: with maxLength 5, pasting up to 8
            // characters removes indices 5 to 7.
            s.delete(maxLength, s.length());
            editText.setSelection(maxLength);
            Toast.makeText(context, overLimitToast, Toast.LENGTH_SHORT).show();
        }
    }
}
