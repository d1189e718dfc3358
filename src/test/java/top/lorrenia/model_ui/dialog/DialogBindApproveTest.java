/*
 * Robolectric test of DialogBindApprove shown over a blank FragmentActivity. With a blank ID card,
 * the bind button gives only the toast asking for it and does not call the listener. Once all
 * three fields are filled, the listener receives name, phone and ID card, and the dialog closes.
 */
package top.lorrenia.model_ui.dialog;

import static top.lorrenia.caitigame.AppHost.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;

/** Name, phone and ID card (only code that nothing calls shows it: the dialog over a plain screen). */
@RunWith(RobolectricTestRunner.class)
public class DialogBindApproveTest {
    static {
        AppHost.api();
    }


    @Test
    public void handsTheThreeFieldsToItsListenerAndRefusesABlankOne() {
        FragmentActivity host = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        AtomicReference<String> got = new AtomicReference<>();
        DialogBindApprove dialog = new DialogBindApprove(host).setOnBind((name, phone, idCard) -> got.set(name + "|" + phone + "|" + idCard));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edName)).setText("王五");
        ((EditText) dialog.findViewById(R.id.edPhone)).setText("13800000003");
        ((EditText) dialog.findViewById(R.id.edIdcard)).setText("  ");
        // Two spaces count as blank: the field is not empty, yet the dialog still refuses it.
        dialog.findViewById(R.id.tvBind).performClick();
        assertEquals("请输入身份证号", toast());
        assertNull(got.get());

        ((EditText) dialog.findViewById(R.id.edIdcard)).setText("110101199001011234");
        dialog.findViewById(R.id.tvBind).performClick();
        // The listener joins its arguments with |, so this string proves that name, phone and ID
        // card each reach their own parameter.
        assertEquals("王五|13800000003|110101199001011234", got.get());
        assertFalse(dialog.isShowing());
    }
}
