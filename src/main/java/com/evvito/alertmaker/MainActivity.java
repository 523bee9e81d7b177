/*
 * Builds a one-screen form entirely in code. The user types a title, a message and two button
 * labels, then picks a dialog theme and a backdrop color. The spinner listeners store those
 * choices in the one-element type array and the color field, and the create button reads
 * everything when it is clicked. Each click puts a full-screen PopupWindow in the chosen color
 * behind a themed AlertDialog, and cancelling the dialog dismisses that popup. showDialog and
 * makeWindow turn any exception into a toast instead of letting it propagate.
 */
package com.evvito.alertmaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    /**
     * Backdrop color for the next makeWindow call. The second spinner writes it, and it starts as
     * white, which matches the first entry of colors.
     */
    private int color = Color.WHITE;
    /**
     * The backdrop popup currently on screen, or null. makeWindow sets it and the dialog's cancel
     * listener clears it.
     */
    private PopupWindow back = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every control is stacked top to bottom in this single vertical layout, in the order it
        // is added.
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView txt1 = new TextView(this);
        txt1.setText("경고창 제목 : ");
        txt1.setTextSize(17);
        txt1.setTextColor(Color.BLACK);
        layout.addView(txt1);
        // Declared final because the create button's listener reads its text when clicked, as it
        // also does for msg, nBtn and pBtn.
        final EditText title = new EditText(this);
        title.setTextColor(Color.BLACK);
        title.setHint("제목을 입력하세요...");
        title.setHintTextColor(Color.GRAY);
        layout.addView(title);

        TextView txt2 = new TextView(this);
        txt2.setText("\n경고창 내용 : ");
        txt2.setTextSize(17);
        txt2.setTextColor(Color.BLACK);
        layout.addView(txt2);
        final EditText msg = new EditText(this);
        msg.setTextColor(Color.BLACK);
        msg.setHint("내용을 입력하세요...");
        msg.setHintTextColor(Color.GRAY);
        layout.addView(msg);

        TextView txt3 = new TextView(this);
        txt3.setText("\n버튼 1 : ");
        txt3.setTextSize(17);
        txt3.setTextColor(Color.BLACK);
        layout.addView(txt3);
        final EditText nBtn = new EditText(this);
        nBtn.setTextColor(Color.BLACK);
        nBtn.setHint("버튼에 들어갈 문구를 입력하세요...");
        nBtn.setHintTextColor(Color.GRAY);
        layout.addView(nBtn);

        TextView txt4 = new TextView(this);
        txt4.setText("\n버튼 2 : ");
        txt4.setTextSize(17);
        txt4.setTextColor(Color.BLACK);
        layout.addView(txt4);
        final EditText pBtn = new EditText(this);
        pBtn.setTextColor(Color.BLACK);
        pBtn.setHint("버튼에 들어갈 문구를 입력하세요...");
        pBtn.setHintTextColor(Color.GRAY);
        layout.addView(pBtn);

        TextView txt5 = new TextView(this);
        txt5.setText("\n경고창 종류 : ");
        txt5.setTextSize(17);
        txt5.setTextColor(Color.BLACK);
        layout.addView(txt5);

        // These are only the labels the spinner shows, and types[i] must describe themes[i].
        String[] types = {"DEVICE_DEFAULT_DARK", "DEVICE_DEFAULT_LIGHT", "HOLO_DARK", "HOLO_LIGHT", "TRADITIONAL"};
        // Theme values for AlertDialog.Builder, kept in the same order as the types names.
        final int[] themes = {AlertDialog.THEME_DEVICE_DEFAULT_DARK, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, AlertDialog.THEME_HOLO_DARK, AlertDialog.THEME_HOLO_LIGHT, AlertDialog.THEME_TRADITIONAL};
        // One-element array so the anonymous listener can write the selected index. It starts at
        // 4, so THEME_TRADITIONAL applies until the listener first fires.
        final int[] type = new int[]{4};
        Spinner spin = new Spinner(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, types);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // ArrayAdapter reports each item's id as its position, so id equals pos here. For
                // example, choosing HOLO_LIGHT stores 3, and the dialog then uses themes[3].
                type[0] = (int) id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        layout.addView(spin);

        TextView txt6 = new TextView(this);
        txt6.setText("\n경고창 뒷배경 색상 : ");
        txt6.setTextSize(17);
        txt6.setTextColor(Color.BLACK);
        layout.addView(txt6);

        // names[i] labels colors[i]. Both lists have eight entries and must stay aligned, because
        // the listener indexes colors by spinner position.
        String[] names = new String[]{
                "흰색 (기본)",
                "검정",
                "빨강",
                "초록",
                "파랑",
                "노랑",
                "청록",
                "회색",
        };
        Spinner spin2 = new Spinner(this);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        spin2.setAdapter(adapter2);

        final int[] colors = {
                Color.WHITE,
                Color.BLACK,
                Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.YELLOW,
                Color.CYAN,
                Color.GRAY
        };
        spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The color is only stored here and takes effect on the next makeWindow call, so a
                // backdrop already showing keeps its old color.
                color = colors[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        layout.addView(spin2);

        Button make = new Button(this);
        make.setText("경고창 생성");
        make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeWindow runs first so the backdrop already exists and is recorded in back
                // before the dialog that may dismiss it is shown.
                makeWindow();
                // The fields are read at click time. An empty first label still adds a negative
                // button, while an empty second label adds no positive button.
                showDialog(title.getText().toString(), msg.getText().toString(), nBtn.getText().toString(), pBtn.getText().toString(), themes[type[0]]);
            }
        });
        layout.addView(make);

        Button help = new Button(this);
        help.setText("도움말");
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing "" as the second label leaves only the close button. No makeWindow call
                // is made, so this dialog gets no backdrop of its own.
                showDialog("도움말", "경고창의 제목, 내용 등을 입력 및 선택하시고 '경고창 생성' 버튼을 누르시면 해당 경고창이 화면에 출력됩니다. 저장 기능은 없으니, 직접 캡쳐하셔야 합니다.\n경고창이 생성되면 배경이 단색으로 변할텐데, 뒤로가기 키(?)를 누르시면 원상태로 돌아옵니다.", "닫기", "", AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            }
        });
        layout.addView(help);

        TextView maker = new TextView(this);
        maker.setText("\n© 2017 Example Studio, All rights reserved.\n");
        maker.setTextSize(13);
        maker.setGravity(Gravity.CENTER);
        layout.addView(maker);

        // Converts 10 dp of padding to pixels for this screen's density.
        int pad = dip2px(10);
        layout.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        scroll.setBackgroundColor(Color.WHITE);
        setContentView(scroll);
    }

    private void showDialog(String title, String msg, String btn1, String btn2, int theme) {
        try {
            // theme is one of AlertDialog's THEME_ constants, coming either from themes or from
            // the help button.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, theme);
            dialog.setTitle(title);
            dialog.setMessage(msg);
            dialog.setNegativeButton(btn1, null);
            // Only a non-empty second label adds a positive button. btn2 must be non-null, which
            // holds for every caller here since each passes a string.
            if (!btn2.equals(""))
                dialog.setPositiveButton(btn2, null);
            // Cancelling the dialog, for example with the back key, also removes the backdrop. The
            // null check avoids calling dismiss when no backdrop exists, as with the help dialog.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (back != null) {
                        back.dismiss();
                        back = null;
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is reported as a short toast with
            // the exception text.
            toast(e.toString());
        }
    }

    public void makeWindow() {
        try {
            // Each call creates a fresh popup and overwrites back.
            back = new PopupWindow();
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            back.setContentView(layout);
            back.setFocusable(true);
            // The popup is sized to the full display so the chosen color covers the screen behind
            // the dialog.
            back.setWidth(getWindowManager().getDefaultDisplay().getWidth());
            back.setHeight(getWindowManager().getDefaultDisplay().getHeight());
            back.setBackgroundDrawable(new ColorDrawable(color));
            // The popup is anchored to the activity's decor view and centered with no offset.
            back.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            toast(e.toString());
        }
    }

    public int dip2px(int dips) {
        // Scales dp by display density and rounds up. For example, 10 dp at density 2.75 gives
        // 27.5, which becomes 28 px, while at density 1 it stays 10.
        return (int) Math.ceil(dips * getResources().getDisplayMetrics().density);
    }

    public void toast(String msg) {
        // Shows a short-length toast bound to this activity.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
