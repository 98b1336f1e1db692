// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the package
// registry here does not serve. Only the members this app calls are written: no request reaches
// an ad server here, so no ResponseInfo is ever created (LoadAdError.responseInfo is null).
package com.google.android.gms.ads

/** The ad server's answer to one ad request. */
class ResponseInfo private constructor()
