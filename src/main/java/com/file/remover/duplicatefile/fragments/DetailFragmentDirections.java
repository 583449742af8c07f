/*
 * Supplies the NavDirections from the detail screen to the deletion result screen. The action
 * carries no arguments, so any caller that needs ItemDeleted or NotFound navigates by id with a
 * Bundle.
 */
package com.file.remover.duplicatefile.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.file.remover.duplicatefile.R;

public class DetailFragmentDirections {
  /**
   * Holds only static members, so it is never instantiated.
   */
  private DetailFragmentDirections() {
  }

  public static NavDirections actionDetailFragmentToDeletionSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_detailFragment_to_deletionSuccessFragment);
  }
}
