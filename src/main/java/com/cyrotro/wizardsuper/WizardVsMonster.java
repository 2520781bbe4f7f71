package com.cyrotro.wizardsuper;

import android.app.Activity;

/**
 * The launcher activity; the game's scene is the engine's.
 */
public class WizardVsMonster extends Activity
{
}
