// Stand-in for the TopOn (AnyThink) SDK's IATSplashEyeAd: a splash's follow-on small window (the stand-in has none).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
