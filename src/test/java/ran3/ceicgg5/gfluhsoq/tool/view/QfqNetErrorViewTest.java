/*
 * Builds a QfqNetErrorView on the Robolectric application with no attribute set and checks that
 * construction inflated its layout and bound the image, title and reload fields, the reload label
 * reading 重新加载.
 */
package ran3.ceicgg5.gfluhsoq.tool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ran3.ceicgg5.gfluhsoq.R;

@RunWith(RobolectricTestRunner.class)
public class QfqNetErrorViewTest {

    @Test
    public void inflatesItsLayoutFromTheGeneratedResources() {
        QfqNetErrorView view = new QfqNetErrorView(RuntimeEnvironment.getApplication(), null);

        assertNotNull(view.errorImage);
        assertNotNull(view.errorTitle);
        // assertSame rather than assertNotNull proves the field holds the very view inflated under
        // reloadPageBtn.
        assertSame(view.reloadButton, view.findViewById(R.id.reloadPageBtn));
        assertEquals("重新加载", ((Button) view.reloadButton).getText().toString());
    }
}
