package com.evvito.alertmaker;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<EditText> fields = new ArrayList<>();
    private final List<Spinner> spinners = new ArrayList<>();
    private final List<Button> buttons = new ArrayList<>();

    @Before
    public void openForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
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
        assertEquals(5, spinners.get(0).getCount());
        assertEquals("TRADITIONAL", spinners.get(0).getItemAtPosition(4));
        assertEquals(8, spinners.get(1).getCount());
        assertEquals("흰색 (기본)", spinners.get(1).getItemAtPosition(0));
        assertEquals("회색", spinners.get(1).getItemAtPosition(7));
        assertEquals("경고창 생성", buttons.get(0).getText().toString());
        assertEquals("도움말", buttons.get(1).getText().toString());
    }
}
