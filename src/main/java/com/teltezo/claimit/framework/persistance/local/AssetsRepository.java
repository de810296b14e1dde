package com.teltezo.claimit.framework.persistance.local;

import android.content.Context;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import io.reactivex.Observable;

/**
 * Reads files from the app's assets through the context's AssetManager.
 */
public class AssetsRepository implements IAssetsRepository {

    private final Context context;

    public AssetsRepository(Context context) {
        this.context = context;
    }

    /**
     * The file is read, as UTF-8, only when the Observable is subscribed to; a missing file
     * reaches the subscriber as an IOException through onError.
     */
    @Override
    public Observable<String> getFileAsString(String fileName) {
        return Observable.fromCallable(() -> {
            try (InputStream in = context.getAssets().open(fileName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            }
        });
    }
}
