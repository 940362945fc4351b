package com.norbelor.mylifestyle.chat.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.norbelor.mylifestyle.R;
import com.squareup.picasso.Picasso;

/**
 * One slider page: the image at the URL given to newInstance, loaded with Picasso.
 */
public class TestFragment extends Fragment {

    private static final String KEY_URL = "url";

    /**
     * The URL travels in the arguments, so a page recreated by the system shows the same image.
     */
    public static TestFragment newInstance(String url) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        // Picasso rejects an empty path, so a missing URL shows the error image directly.
        if (url != null && !url.trim().equals("")) {
            Picasso.with(getContext()).load(url).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.noimage).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.noimage);
        }
        return imageView;
    }
}
