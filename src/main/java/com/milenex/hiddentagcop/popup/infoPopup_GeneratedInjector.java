/*
 * Hilt entry point in the activity component; Hilt_infoPopup.inject casts the component to this
 * interface and calls injectinfoPopup.
 */
package com.milenex.hiddentagcop.popup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = infoPopup.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface infoPopup_GeneratedInjector {
  void injectinfoPopup(infoPopup infoPopup);
}
