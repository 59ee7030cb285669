/*
 * Opens student 1's report of record 1 (paper 501) and drives the correction box on the second
 * single-choice question. An empty submission only closes the box. A written one sends an error
 * report, and the test checks the toast and the single row stored with its paper, question and
 * text.
 */
package brasaro.brasaro.test.activity.result;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.utils.Constants;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.layout;
import static brasaro.brasaro.support.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Reporting an error in a question of the student's report of paper 501 (record 1). */
@RunWith(RobolectricTestRunner.class)
public class QuestionCorrectionTest {
    /**
     * The backend's JSON store, read to see whether a correction row was added.
     */
    private JsonObject data;

    @Before
    public void setUp() {
        data = Backend.start().data();
        Constants.ID = 1;
    }

    @Test
    public void reportsAnErrorInTheQuestionItWasAskedFor() {
        // The report is opened by record id, passed as the string "1".
        ResultActivity activity = open(ResultActivity.class, new Intent().putExtra("paperId", "1"));
        RecyclerView sections = activity.findViewById(R.id.rv_content);
        layout(sections);
        // position 0 is the header; the single-choice section holds questions 1 and 2
        RecyclerView questions = sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_content);
        layout(questions);
        // Inside the single-choice section, position 1 is question 2.
        View correction = questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_correction);
        // nothing written: the box closes and nothing is sent
        click(correction);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.core_bt_submit));
        // With nothing written, the box closes and the errorChecks array stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, data.getAsJsonArray("errorChecks").size());

        click(correction);
        // The correction box is taken again, because this click shows a new dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.core_et_content)).setText("选项 D 应为 String");
        click(dialog.findViewById(R.id.core_bt_submit));

        assertEquals("提交纠错成功", ShadowToast.getTextOfLatestToast());
        JsonArray checks = data.getAsJsonArray("errorChecks");
        assertEquals(1, checks.size());
        // The stored row carries the paper id 501 taken from the record, not the record id 1.
        assertEquals(501, checks.get(0).getAsJsonObject().get("paperId").getAsInt());
        // The question id is 2, matching the row whose icon was clicked.
        assertEquals(2, checks.get(0).getAsJsonObject().get("questionId").getAsInt());
        assertEquals("选项 D 应为 String", checks.get(0).getAsJsonObject().get("content").getAsString());
    }
}
