// Stand-in for PictureSelector 2.x (not the library's code), written from the app's calls.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Runtime permission requests as an Observable. Permissions already granted are answered at once;
 * the others go to the system through a headless fragment's requestPermissions, and are answered
 * when onRequestPermissionsResult arrives. {@link #requestEach} emits one {@link Permission} per
 * name, in the order asked, then completes.
 */
public class RxPermissions {

    private final PermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        fragment = attach(activity.getSupportFragmentManager());
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = attach(fragment.getChildFragmentManager());
    }

    private static PermissionsFragment attach(FragmentManager fm) {
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(PermissionsFragment.TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, PermissionsFragment.TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> fragment.request(permissions, answers -> {
            for (Permission p : answers) {
                if (emitter.isDisposed()) return;
                emitter.onNext(p);
            }
            emitter.onComplete();
        }));
    }

    interface Answer {
        void done(Permission[] answers);
    }

    /** Asks the system and takes its answer. */
    public static class PermissionsFragment extends Fragment {
        static final String TAG = "com.luck.picture.lib.permissions.RxPermissions";

        private final SparseArray<Pending> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        private static class Pending {
            final String[] names;
            final Permission[] answers;
            final Answer callback;

            Pending(String[] names, Permission[] answers, Answer callback) {
                this.names = names;
                this.answers = answers;
                this.callback = callback;
            }
        }

        void request(String[] names, Answer callback) {
            Permission[] answers = new Permission[names.length];
            List<String> ask = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (ContextCompat.checkSelfPermission(requireContext(), names[i]) == PackageManager.PERMISSION_GRANTED) {
                    answers[i] = new Permission(names[i], true, false);
                } else if (!ask.contains(names[i])) {
                    ask.add(names[i]);
                }
            }
            if (ask.isEmpty()) {
                callback.done(answers);
                return;
            }
            int code = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xff + 1;
            pending.put(code, new Pending(names, answers, callback));
            requestPermissions(ask.toArray(new String[0]), code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            Pending p = pending.get(requestCode);
            if (p == null) return;
            pending.remove(requestCode);
            for (int i = 0; i < p.names.length; i++) {
                if (p.answers[i] != null) continue;
                boolean granted = false;
                for (int j = 0; j < permissions.length && j < grantResults.length; j++) {
                    if (p.names[i].equals(permissions[j])) {
                        granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
                p.answers[i] = new Permission(p.names[i], granted,
                        !granted && shouldShowRequestPermissionRationale(p.names[i]));
            }
            p.callback.done(p.answers);
        }
    }
}
