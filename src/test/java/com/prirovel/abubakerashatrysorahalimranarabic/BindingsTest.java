/*
 * Inflates each generated view binding of the four activity layouts once and checks one view from
 * each, so a layout that drifts from its binding fails here rather than when its screen opens.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.prirovel.abubakerashatrysorahalimranarabic.databinding.ActivityAdhanBinding;
import com.prirovel.abubakerashatrysorahalimranarabic.databinding.ActivityBaseAdBinding;
import com.prirovel.abubakerashatrysorahalimranarabic.databinding.ActivityLaunchingBinding;
import com.prirovel.abubakerashatrysorahalimranarabic.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /** Each binding throws when its layout lacks one of its views or gives it another type. */
    @Test
    public void eachBindingInflatesItsOwnLayout() {
        // The inflater is wrapped in AppTheme because the app's widgets resolve theme attributes
        // while inflating, and the bare application context may lack that theme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivityMainBinding.inflate(inflater).readQuranWebView);
        assertNotNull(ActivityAdhanBinding.inflate(inflater).playBtnAthan);
        assertNotNull(ActivityLaunchingBinding.inflate(inflater).radioGroup);
        assertEquals(R.id.main, ActivityBaseAdBinding.inflate(inflater).main.getId());
    }
}
