/*
 * Forwards activity lifecycle calls to a set of static ad modules and picks the next ad panel to
 * show inside a container. The lifecycle methods call the same hook on each module field that is
 * not null, always in the same fixed order. As a ChooserHost, attachChooser advances a shared
 * static fallback index and scans from it up to maxFallbackIndex for a panel, while dismissChooser
 * resets that index. A chosen panel gets this instance as its listener and is attached through
 * ViewReplacer. The index is static, so every instance shares it.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.view.View;

/**
 * Fallback ad network chooser. Forwards the activity lifecycle calls to the ad modules
 * and picks the next ad panel to show.
 */
public final class AdFallbackManager implements ChooserHost {
	/**
	 * Position of the last fallback tried; attachChooser increments it before scanning and
	 * dismissChooser resets it to 0.
	 */
	private static int currentFallbackIndex = 0;
	private static final boolean skipNetworkCheck = false;
	private static final boolean verboseLogging = false;
	/**
	 * Upper bound, inclusive, of the fallback scan in attachChooser.
	 */
	private static final int maxFallbackIndex;
	static {
		// Evaluates to 9 either way: max(0, 9) when skipNetworkCheck is false, max(1, 9) when it
		// is true.
		maxFallbackIndex = Math.max(skipNetworkCheck ? 1 : 0, 9);
	}
	private static int networkSlot01 = -1;
	private static int networkSlot02 = -1;
	private static int networkSlot03 = -1;
	private static int networkSlot04 = -1;
	private static int networkSlot05 = -1;
	private static int networkSlot06 = 0;
	private static int networkSlot07 = -1;
	private static int networkSlot08 = -1;
	private static int networkSlot09 = -1;
	private static int networkSlot10 = -1;
	private static int networkSlot11 = -1;
	private static int networkSlot12 = -1;
	private static int networkSlot13 = -1;
	private static int networkSlot14 = -1;
	private static int networkSlot15 = -1;
	private static int networkSlot16 = -1;
	private static int networkSlot17 = -1;
	private static int networkSlot18 = -1;
	private static int networkSlot19 = -1;
	private static int networkSlot20 = -1;
	private static int networkSlot21 = -1;
	private static int networkSlot22 = -1;
	private static int networkSlot23 = -1;
	private static int networkSlot24 = -1;
	private static int networkSlot25 = -1;
	private static int networkSlot26 = -1;
	private static int networkSlot27 = -1;
	private static int networkSlot28 = -1;
	
	private static boolean fallbackResolved = false;
	
	/**
	 * Module instances that receive lifecycle calls; a null field is skipped by each forwarder,
	 * and leadBoltModule is created lazily by attachChooser.
	 */
	private static AdModuleAlpha alphaModule;
	private static AdModuleBeta betaModule;
	private static AdModuleGamma gammaModule;
	private static AdModuleDelta deltaModule;
	private static AdModuleEpsilon epsilonModule;
	private static LeadBoltModule leadBoltModule;
	private static NoOpPopupCallbacks zetaModule;
	private static AdModuleEta etaModule;
	private static AdModuleTheta thetaModule;
	private static NullAdPanel nullPanelModule;
	private static AdModuleIota iotaModule;
	private static AdModuleKappa kappaModule;
	private static AdModuleLambda lambdaModule;
	private static AdModuleMu muModule;

	/**
	 * Calls onCreate on each non-null module, in declaration order.
	 */
	static void onActivityCreated(final Activity activity) {
		if (alphaModule != null) {
			alphaModule.onCreate(activity);
		}
		
		if (betaModule != null) {
			betaModule.onCreate(activity);
		}
		
		if (gammaModule != null) {
			gammaModule.onCreate(activity);
		}
		
		if (deltaModule != null) {
			deltaModule.onCreate(activity);
		}
		
		if (epsilonModule != null) {
			epsilonModule.onCreate(activity);
		}
		
		if (leadBoltModule != null) {
			leadBoltModule.onCreate(activity);
		}
		
		if (zetaModule != null) {
			zetaModule.onCreate(activity);
		}
		
		if (etaModule != null) {
			etaModule.onCreate(activity);
		}
		
		if (thetaModule != null) {
			thetaModule.onCreate(activity);
		}
		
		if (nullPanelModule != null) {
			nullPanelModule.onCreate(activity);
		}
		
		if (iotaModule != null) {
			iotaModule.onCreate(activity);
		}
		
		if (kappaModule != null) {
			kappaModule.onCreate(activity);
		}
		
		if (lambdaModule != null) {
			lambdaModule.onCreate(activity);
		}
		
		if (muModule != null) {
			muModule.onCreate(activity);
		}
	}

	static void onActivityStopped() {
	}

	static void retainAllModules() {
		if (alphaModule != null) {
			AdModuleAlpha module = alphaModule;
		}
		
		if (betaModule != null) {
			AdModuleBeta module = betaModule;
		}
		
		if (gammaModule != null) {
			AdModuleGamma module = gammaModule;
		}
		
		if (deltaModule != null) {
			AdModuleDelta module = deltaModule;
		}
		
		if (epsilonModule != null) {
			AdModuleEpsilon module = epsilonModule;
		}
		
		if (leadBoltModule != null) {
			LeadBoltModule module = leadBoltModule;
		}
		
		if (zetaModule != null) {
			NoOpPopupCallbacks module = zetaModule;
		}
		
		if (etaModule != null) {
			AdModuleEta module = etaModule;
		}
		
		if (thetaModule != null) {
			AdModuleTheta module = thetaModule;
		}
		
		if (nullPanelModule != null) {
			NullAdPanel module = nullPanelModule;
		}
		
		if (iotaModule != null) {
			AdModuleIota module = iotaModule;
		}
		
		if (kappaModule != null) {
			AdModuleKappa module = kappaModule;
		}
		
		if (lambdaModule != null) {
			AdModuleLambda module = lambdaModule;
		}
		
		if (muModule != null) {
			AdModuleMu module = muModule;
		}
	}

	/**
	 * Calls onResume on each non-null module, in the same order as onActivityCreated.
	 */
	static void onActivityResumed(final Activity activity) {
		if (alphaModule != null) {
			alphaModule.onResume(activity);
		}
		
		if (betaModule != null) {
			betaModule.onResume(activity);
		}
		
		if (gammaModule != null) {
			gammaModule.onResume(activity);
		}
		
		if (deltaModule != null) {
			deltaModule.onResume(activity);
		}
		
		if (epsilonModule != null) {
			epsilonModule.onResume(activity);
		}
		
		if (leadBoltModule != null) {
			leadBoltModule.onResume(activity);
		}
		
		if (zetaModule != null) {
			zetaModule.onResume(activity);
		}
		
		if (etaModule != null) {
			etaModule.onResume(activity);
		}
		
		if (thetaModule != null) {
			thetaModule.onResume(activity);
		}
		
		if (nullPanelModule != null) {
			nullPanelModule.onResume(activity);
		}
		
		if (iotaModule != null) {
			iotaModule.onResume(activity);
		}
		
		if (kappaModule != null) {
			kappaModule.onResume(activity);
		}
		
		if (lambdaModule != null) {
			lambdaModule.onResume(activity);
		}
		
		if (muModule != null) {
			muModule.onResume(activity);
		}
	}

	static void releaseAllModules() {
		if (alphaModule != null) {
			AdModuleAlpha module = alphaModule;
		}
		
		if (betaModule != null) {
			AdModuleBeta module = betaModule;
		}
		
		if (gammaModule != null) {
			AdModuleGamma module = gammaModule;
		}
		
		if (deltaModule != null) {
			AdModuleDelta module = deltaModule;
		}
		
		if (epsilonModule != null) {
			AdModuleEpsilon module = epsilonModule;
		}
		
		if (leadBoltModule != null) {
			LeadBoltModule module = leadBoltModule;
		}
		
		if (zetaModule != null) {
			NoOpPopupCallbacks module = zetaModule;
		}
		
		if (etaModule != null) {
			AdModuleEta module = etaModule;
		}
		
		if (thetaModule != null) {
			AdModuleTheta module = thetaModule;
		}
		
		if (nullPanelModule != null) {
			NullAdPanel module = nullPanelModule;
		}
		
		if (iotaModule != null) {
			AdModuleIota module = iotaModule;
		}
		
		if (kappaModule != null) {
			AdModuleKappa module = kappaModule;
		}
		
		if (lambdaModule != null) {
			AdModuleLambda module = lambdaModule;
		}
		
		if (muModule != null) {
			AdModuleMu module = muModule;
		}
	}

	/**
	 * Despite the method name, this calls onPause, not a destroy hook, on each non-null module, in
	 * the same order.
	 */
	static void onActivityDestroyed(final Activity activity) {
		if (alphaModule != null) {
			alphaModule.onPause(activity);
		}
		
		if (betaModule != null) {
			betaModule.onPause(activity);
		}
		
		if (gammaModule != null) {
			gammaModule.onPause(activity);
		}
		
		if (deltaModule != null) {
			deltaModule.onPause(activity);
		}
		
		if (epsilonModule != null) {
			epsilonModule.onPause(activity);
		}
		
		if (leadBoltModule != null) {
			leadBoltModule.onPause(activity);
		}
		
		if (zetaModule != null) {
			zetaModule.onPause(activity);
		}
		
		if (etaModule != null) {
			etaModule.onPause(activity);
		}
		
		if (thetaModule != null) {
			thetaModule.onPause(activity);
		}
		
		if (nullPanelModule != null) {
			nullPanelModule.onPause(activity);
		}
		
		if (iotaModule != null) {
			iotaModule.onPause(activity);
		}
		
		if (kappaModule != null) {
			kappaModule.onPause(activity);
		}
		
		if (lambdaModule != null) {
			lambdaModule.onPause(activity);
		}
		
		if (muModule != null) {
			muModule.onPause(activity);
		}
	}

	@Override
	public final void dismissChooser() {
		currentFallbackIndex = 0;
	}
	
	@Override
	public final void attachChooser(final Activity activity, final View container) {
		// Returning before the increment means a null container does not use up a fallback step.
		if (container == null) {
			return;
		}
		
		// Incrementing first means the scan never re-tries the position that was just used; after
		// a reset, the first call scans from 1 to 9.
		currentFallbackIndex = currentFallbackIndex + 1;
		
		AdPanel adPanel = null;
		// Each case either fills adPanel or falls through to the next index; the break inside a
		// case leaves only the switch, so the check below ends the loop.
		for (int i = currentFallbackIndex; i <= maxFallbackIndex; i++) {
			switch (i) {
			case -1:
				// When skipNetworkCheck is false, this index is passed over and the scan goes on
				// to the next one.
				if (!skipNetworkCheck) {
					continue;
				}
				
				if (leadBoltModule == null) {
					leadBoltModule = new LeadBoltModule();
				}
				
				adPanel = leadBoltModule;
				
				break;
			}
			
			// This is what stops the scan once a case has picked a panel.
			if (adPanel != null) {
				break;
			}
		}
		
		// Only a chosen panel gets this host as its listener and is marked shown.
		if (adPanel != null) {
			adPanel.listener = this;
			adPanel.isShown = true;
		}
		
		attachView(activity, container, adPanel);
	}
	
	/**
	 * Passes the container and the panel's layout id to ViewReplacer.replaceView, and when that
	 * returns a view, hands the view to the panel's setupView; a null panel is ignored.
	 */
	private static void attachView(final Activity activity, final View container, final AdPanel adPanel) {
		if (adPanel != null) {
			final View adView = ViewReplacer.replaceView(container, adPanel.getLayoutId());
			if (adView != null) {
				adPanel.setupView(activity, adView);
			}
		}
	}
}
