// Stand-in for Android-PickerView: CustomListener, handed the picker's inflated custom layout so the
// caller can fill it and wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
