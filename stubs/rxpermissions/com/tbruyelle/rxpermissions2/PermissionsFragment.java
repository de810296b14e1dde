// Stand-in helper of the library RxPermissions (a headless fragment), written from the app's calls.
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view that sends permission requests to Android and runs the matching
 * callback when the answer comes back. Requests made before it is attached wait until onCreate.
 */
public class PermissionsFragment extends Fragment {
    private final SparseArray<Runnable> pending = new SparseArray<>();
    private final List<String[]> queuedPermissions = new ArrayList<>();
    private final List<Runnable> queuedCallbacks = new ArrayList<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, Runnable onAnswer) {
        if (isAdded()) {
            send(permissions, onAnswer);
        } else {
            queuedPermissions.add(permissions);
            queuedCallbacks.add(onAnswer);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < queuedPermissions.size(); i++) {
            send(queuedPermissions.get(i), queuedCallbacks.get(i));
        }
        queuedPermissions.clear();
        queuedCallbacks.clear();
    }

    private void send(String[] permissions, Runnable onAnswer) {
        // Fragment request codes must fit in the lower 16 bits.
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xfff0 + 1;
        pending.put(requestCode, onAnswer);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable onAnswer = pending.get(requestCode);
        if (onAnswer != null) {
            pending.remove(requestCode);
            onAnswer.run();
        }
    }
}
