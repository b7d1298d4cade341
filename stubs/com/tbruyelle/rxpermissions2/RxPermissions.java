// Stand-in for RxPermissions 0.10+ (com.tbruyelle.rxpermissions2; the library is not served by any registry).
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

/**
 * Asks for runtime permissions from an activity or fragment. request() emits once: true only when
 * every permission is granted. Permissions not yet granted are asked of the activity through a
 * headless fragment, and the answer is emitted when it arrives.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            Context context = activity != null ? activity : fragment.requireContext();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Given no permissions at all, this emits true; the library instead rejects an empty
            // permission list with an IllegalArgumentException.
            if (missing.isEmpty()) return Observable.just(true);
            return holder().ask(missing.toArray(new String[0])).toObservable();
        });
    }

    private RequestFragment holder() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment holder = (RequestFragment) manager.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new RequestFragment();
            manager.beginTransaction().add(holder, TAG).commitNow();
        }
        return holder;
    }

    /** Headless fragment that asks for permissions and receives the answers. */
    public static class RequestFragment extends Fragment {
        private final List<SingleSubject<Boolean>> pending = new ArrayList<>();

        SingleSubject<Boolean> ask(String[] permissions) {
            SingleSubject<Boolean> result = SingleSubject.create();
            pending.add(result);
            // Each ask uses its subject's index in pending as the request code, so an answer is
            // matched by that code; the library sends one fixed request code and matches answers
            // by permission name.
            requestPermissions(permissions, pending.size() - 1);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode < 0 || requestCode >= pending.size() || pending.get(requestCode) == null) return;
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            SingleSubject<Boolean> subject = pending.set(requestCode, null);
            subject.onSuccess(granted);
        }
    }
}
