/*
 * Provides a fragment that shows one string, repeated, in a centred text view. The text is built
 * once in newInstance and kept in mContent. It survives recreation only through the saved-state
 * bundle: onSaveInstanceState writes it under CONTENT_KEY and onCreate reads it back. onCreateView
 * builds the views in code, without a layout file.
 */
package com.telnovan.financing.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContentFragment extends Fragment {

    public static ContentFragment newInstance(String content) {
        ContentFragment fragment = new ContentFragment();

        // Joins 20 copies of content with single spaces; for "A" this gives "A A … A", 39
        // characters.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            builder.append(content).append(" ");
        }
        // Removes the trailing space left by the last append.
        builder.deleteCharAt(builder.length() - 1);
        fragment.mContent = builder.toString();

        return fragment;
    }

    private static final String CONTENT_KEY = "TestFragment:Content";

    /**
     * Shown when the fragment is recreated without a saved bundle entry, because the text is not
     * kept in the fragment arguments.
     */
    private String mContent = "???";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the current text if there is no bundle or the key is absent.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(CONTENT_KEY)) {
            mContent = savedInstanceState.getString(CONTENT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(mContent);
        text.setTextSize(20);
        text.setPadding(20, 20, 20, 20);

        LinearLayout layout = new LinearLayout(getActivity());
        // Fills the parent so that the centre gravity places the text in the middle of the
        // available space.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(text);

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CONTENT_KEY, mContent);
    }
}
