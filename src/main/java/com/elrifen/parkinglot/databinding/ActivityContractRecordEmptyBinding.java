/*
 * Binds the activity_contract_record_empty layout, which has one required view, txt_contract_info,
 * beneath a LinearLayout root; inflate creates the tree, and bind checks for that view before
 * building the binding.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityContractRecordEmptyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContractInfo;

  private ActivityContractRecordEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContractInfo) {
    this.rootView = rootView;
    this.txtContractInfo = txtContractInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; a true attachToParent then adds it
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_contract_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractRecordEmptyBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the throw below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.txt_contract_info;
      TextView txtContractInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtContractInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityContractRecordEmptyBinding((LinearLayout) rootView, txtContractInfo);
    }
    // Example: with txt_contract_info absent, getResourceName gives a name of the form
    // package:id/txt_contract_info, which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
