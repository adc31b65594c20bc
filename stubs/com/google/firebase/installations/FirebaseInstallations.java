// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase hosted service; the served SDK needs FirebaseApp).
package com.google.firebase.installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** One installation id per process, made up locally. */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private final String id = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstallations() {
    }

    @NonNull
    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
