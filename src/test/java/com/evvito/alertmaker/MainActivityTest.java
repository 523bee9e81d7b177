/*
 * Robolectric tests for MainActivity's alert-making form, driven only through its views. Each test
 * starts from a freshly built activity whose form children are sorted into three lists in layout
 * order. Tests then pick widgets by index in those lists, so they depend on the form keeping its
 * order. makeAlert fills the form and clicks the first button. The tests then check the resulting
 * dialog, its theme, the coloured PopupWindow backdrop and back-key dismissal, and that the help
 * dialog has a single button and no backdrop.
 */
package com.evvito.alertmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * Filled by openForm in the order the widgets appear in the form layout; index 0 is the
     * topmost of each kind.
     */
    private final List<EditText> fields = new ArrayList<>();
    private final List<Spinner> spinners = new ArrayList<>();
    private final List<Button> buttons = new ArrayList<>();

    @Before
    public void openForm() {
        // setup() runs the activity through create, start and resume, so the views exist before
        // the lookup below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes content's first child is a ScrollView wrapping the form layout; any other
        // structure makes the casts throw.
        ViewGroup layout = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        // Only direct children are scanned, so widgets nested in inner groups would be missed.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EditText)
                fields.add((EditText) layout.getChildAt(i));
            else if (layout.getChildAt(i) instanceof Spinner)
                spinners.add((Spinner) layout.getChildAt(i));
            else if (layout.getChildAt(i) instanceof Button)
                buttons.add((Button) layout.getChildAt(i));
        }
    }

    @Test
    public void formShowsFieldsTypesColoursAndButtons() {
        assertEquals(4, fields.size());
        assertEquals("제목을 입력하세요...", fields.get(0).getHint().toString());
        // The first spinner lists five dialog types, with TRADITIONAL last at index 4.
        assertEquals(5, spinners.get(0).getCount());
        assertEquals("TRADITIONAL", spinners.get(0).getItemAtPosition(4));
        assertEquals(8, spinners.get(1).getCount());
        assertEquals("흰색 (기본)", spinners.get(1).getItemAtPosition(0));
        assertEquals("회색", spinners.get(1).getItemAtPosition(7));
        assertEquals("경고창 생성", buttons.get(0).getText().toString());
        assertEquals("도움말", buttons.get(1).getText().toString());
    }

    /** Fills the form, chooses HOLO_LIGHT and 파랑 (blue), and clicks "경고창 생성". */
    private AlertDialog makeAlert() {
        fields.get(0).setText("제목");
        fields.get(1).setText("내용");
        // Per the button checks in makeAlertShowsChosenDialogOverBackdrop, the third field
        // supplies the negative button text and the fourth the positive one.
        fields.get(2).setText("아니요");
        fields.get(3).setText("예");
        spinners.get(0).setSelection(3);
        spinners.get(1).setSelection(4);
        // Runs pending main-looper work so the spinner selections take effect before the click
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently shown dialog, which is the one the click just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int themeOf(AlertDialog dialog) {
        // The dialog's context is expected to be a ContextThemeWrapper, so its theme resource id
        // can be read back.
        return ((ContextThemeWrapper) dialog.getContext()).getThemeResId();
    }

    @Test
    public void makeAlertShowsChosenDialogOverBackdrop() {
        AlertDialog dialog = makeAlert();
        assertTrue(dialog.isShowing());
        assertEquals("제목", shadowOf(dialog).getTitle().toString());
        assertEquals("내용", shadowOf(dialog).getMessage().toString());
        assertEquals("아니요", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("예", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A reference dialog built with THEME_HOLO_LIGHT gives the expected resource id, avoiding
        // a hard-coded theme number.
        AlertDialog holoLight = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).create();
        assertEquals(themeOf(holoLight), themeOf(dialog));
        PopupWindow back = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(back.isShowing());
        assertEquals(Color.BLUE, ((ColorDrawable) back.getBackground()).getColor());
    }

    @Test
    public void backKeyCancelsAlertAndBackdrop() {
        AlertDialog dialog = makeAlert();
        PopupWindow back = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = dialog.getWindow().getDecorView();
        // Both down and up are sent because Dialog cancels on the key-up of a back press it saw go
        // down.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The backdrop must close together with the dialog, not remain on screen.
        assertFalse(back.isShowing());
    }

    @Test
    public void helpShowsCloseButtonAloneAndNoBackdrop() {
        buttons.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("도움말", shadowOf(dialog).getTitle().toString());
        assertEquals("닫기", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button still exists but is hidden, so the help dialog shows only 닫기.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Null means no PopupWindow was created at all in this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
