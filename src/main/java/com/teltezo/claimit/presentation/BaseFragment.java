/*
 * Common base for fragments: each injects itself on attach, can set the host activity's title, and
 * owns one progress dialog reference that is dismissed when its view is torn down. Moving between
 * fragments goes through the FragmentNavigation field, which this class declares for subclasses to
 * use.
 */
package com.teltezo.claimit.presentation;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teltezo.claimit.presentation.common.utils.Utils;

/**
 * The base of the fragments that a host activity navigates between.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * What the host activity does to move between fragments.
     */
    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);

        void clearStack(@Nullable String tag);
    }

    protected FragmentNavigation mFragmentNavigation;

    private ProgressDialog progressDialog;

    protected abstract void injectView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here means dependencies are ready before onCreate and onCreateView run.
        injectView();
    }

    public void setTitle(String title) {
        // A detached fragment has no activity, so the title is silently skipped.
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void showProgress() {
        // A dialog is made only when none is showing, so repeated calls don't stack dialogs; a
        // dismissed one is replaced.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = Utils.showLoadingDialog(getContext());
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed first so a showing dialog does not stay on screen after the fragment's view is
        // gone.
        hideProgress();
        super.onDestroyView();
    }
}
