package com.teltezo.claimit.presentation.imageupload.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.teltezo.claimit.R;

import java.io.File;

/**
 * Shows one image full width with a close button. Arguments: "url" an image on the server, or
 * "URI" a photo on the device (a file URI or a plain path); "url" wins when both are given;
 * "image_details" true for a details image, shown full screen.
 */
public class ImagePopupDialog extends DialogFragment {

    public ImagePopupDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_image_popup, container, false);
        ImageView imgPopup = view.findViewById(R.id.imgPopup);
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());

        RequestCreator request = imageRequest();
        if (request != null) {
            request.into(imgPopup);
        }
        return view;
    }

    private RequestCreator imageRequest() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        String url = args.getString("url");
        if (!TextUtils.isEmpty(url)) {
            return Picasso.get().load(url);
        }
        String local = args.getString("URI");
        if (TextUtils.isEmpty(local)) {
            return null;
        }
        Uri uri = Uri.parse(local);
        return Picasso.get().load(uri.getScheme() == null ? Uri.fromFile(new File(local)) : uri);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A details image (a reference chart) takes the whole screen to be read and scrolled.
            boolean details = getArguments() != null && getArguments().getBoolean("image_details");
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    details ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
