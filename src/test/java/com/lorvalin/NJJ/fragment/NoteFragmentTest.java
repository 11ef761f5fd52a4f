/*
 * Drives the notebook tab of MainActivity under Robolectric and checks its totals, its month and
 * year labels, its entry list, its pull-to-refresh spinners, swipe-to-delete and the budget
 * dialog. Every test starts from openNotebook, which logs in, opens the tab and waits until three
 * entries are listed, so each test begins from the same list of IDs 1001, 1002 and 1003. Two
 * helpers read the screen back: text reads a TextView by id, and entryIds turns the adapter's
 * items into their IDs in list order. Tests that change data, such as deletes and budget edits,
 * check both the list and the totals derived from it.
 */
package com.lorvalin.NJJ.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.NoteDetailModel;
import com.msl.view.pullview.MsLPullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NoteFragmentTest extends AppTestBase {

    private MainActivity main;
    private ListView list;

    @Before
    public void openNotebook() throws Exception {
        logIn();
        main = openTab("记账本");
        list = (ListView) main.findViewById(R.id.list);
        // The list fills after openTab returns, so every test waits here for the three entries
        // instead of reading an adapter that may still be empty.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private List<Integer> entryIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The cast assumes every adapter item is a NoteDetailModel. IDs are added by position,
            // so the result's toString can be compared with an expected list.
            ids.add(((NoteDetailModel) list.getAdapter().getItem(i)).getID());
        }
        return ids;
    }

    @Test
    public void notebookShowsTotalsAndEntriesAndOpensTheirPages() throws Exception {
        // The balance is the budget minus the used amount: 50000 - 25000 = 25000.
        assertEquals("￥50000.00", text(R.id.tv_note_TotalAmount));
        assertEquals("￥25000.00", text(R.id.tv_note_UsedAmount));
        assertEquals("￥25000.00", text(R.id.tv_note_Balance));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero and the label shows months from 1 to 12, so one is
        // added. For example, March is MONTH 2 and shows as 3.
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), text(R.id.tv_note_month));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(R.id.tv_note_year));
        assertEquals("[1001, 1002, 1003]", entryIds().toString());

        // Position 1 is the second entry, 1002, so the page that opens must be that entry's.
        list.performItemClick(null, 1, 1);
        assertEquals("http://api.notebook.example/entry/1002", openedPage(main));
        // This button opens a fixed app page that does not depend on any entry.
        main.findViewById(R.id.btn_note).performClick();
        assertEquals("http://api.app.example/page/18", openedPage(main));
    }

    @Test
    public void eachPullEndsWithItsSpinnerHiddenSoTheNextPullWorks() throws Exception {
        final MsLPullToRefreshView refresh =
                (MsLPullToRefreshView) main.findViewById(R.id.mnote_RefreshView);
        // Dragging 300 px down from y 20 pulls the header. The spinner must run at once and stop
        // by itself when the refresh ends, since by the test's rule the next pull depends on it
        // being hidden.
        drag(refresh, 100, 20, 0, 300);
        assertTrue(refresh.getHeaderView().isWorking());
        waitFor(() -> !refresh.getHeaderView().isWorking());

        list.setSelection(2);
        // Idling the main looper lets the list scroll to its last row before the upward drag, so
        // the drag reaches the footer and starts a load-more.
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 100, 250, 0, -200);
        assertTrue(refresh.getFooterView().isWorking());
        waitFor(() -> !refresh.getFooterView().isWorking());
        // All three entries are already shown, so the load-more finds nothing further and says so
        // in a toast.
        assertEquals("已经没有了", ShadowToast.getTextOfLatestToast());

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 100, 20, 0, 300);
        assertTrue(refresh.getHeaderView().isWorking());
        waitFor(() -> !refresh.getHeaderView().isWorking());
        // The second header pull leaves three entries, not six, so a refresh replaces the list
        // instead of appending to it.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void failedPullsCloseTheLoadingDialogAndStopTheirSpinners() throws Exception {
        final MsLPullToRefreshView refresh =
                (MsLPullToRefreshView) main.findViewById(R.id.mnote_RefreshView);
        cutNetwork();
        // With the network cut, the header pull first shows a loading dialog.
        drag(refresh, 100, 20, 0, 300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !refresh.getHeaderView().isWorking());
        // Once the failed request ends, the dialog must be closed as well as the spinner stopped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        list.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 100, 250, 0, -200);
        assertTrue(refresh.getFooterView().isWorking());
        waitFor(() -> !refresh.getFooterView().isWorking());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed load-more keeps the three entries already shown.
        assertEquals(3, list.getAdapter().getCount());
    }

    /** Swipes the row at that place in the list to the left and gives its menu's delete item. */
    private TextView swipeOpen(int index) {
        // Idling first lets the rows be laid out, so getChildAt returns a placed row with real
        // bounds.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(index);
        // The drag starts 10 px inside the row's right edge, at its vertical middle, and moves 250
        // px left with no vertical move. A positive scrollX shows the row slid open.
        drag(list, row.getLeft() + row.getWidth() - 10, row.getTop() + row.getHeight() / 2f, -250, 0);
        assertTrue(row.getScrollX() > 0);
        // The row's second child is its menu, and the menu's first child is the delete item.
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row)
                .getChildAt(1)).getChildAt(0);
    }

    @Test
    public void swipeAndDeleteRemovesTheEntryOnTheServerAndFromTheList() throws Exception {
        TextView delete = swipeOpen(1);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("[1001, 1003]", entryIds().toString());
        // The used amount falls from 25000 to 17000, so entry 1002 was worth 8000.
        assertEquals("￥17000.00", text(R.id.tv_note_UsedAmount));
        // Deleting the last two: the answer then has no entries, and the list shows none.
        for (int left = 2; left > 0; left--) {
            // Index 0 is used each time because the list shrinks after every delete, and its first
            // row is the one still present.
            swipeOpen(0).performClick();
            // The count is copied into a final local because the lambda cannot capture the
            // changing loop variable.
            final int remaining = left - 1;
            waitFor(() -> list.getCount() == remaining);
        }
        // Once no entry is left, the app shows a no-data toast and the list has no child rows.
        assertEquals("无数据记录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void budgetEditRefusesEmptyAndZeroAndSavesAGoodValue() throws Exception {
        // The edit label opens a dialog prefilled with the current budget, without the yuan sign.
        main.findViewById(R.id.tv_note_edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText value = (EditText) dialog.findViewById(R.id.dialog_edittext);
        assertEquals("50000.00", value.getText().toString());

        value.setText("");
        dialog.findViewById(R.id.dialog_sure).performClick();
        // An empty value and zero both get the same refusal toast.
        assertEquals("预算不能小于0", ShadowToast.getTextOfLatestToast());
        value.setText("0");
        dialog.findViewById(R.id.dialog_sure).performClick();
        assertEquals("预算不能小于0", ShadowToast.getTextOfLatestToast());
        // A refused value leaves the dialog open for another try.
        assertTrue(dialog.isShowing());

        value.setText("60000");
        dialog.findViewById(R.id.dialog_sure).performClick();
        // The new budget raises the balance: 60000 - 25000 = 35000.
        waitFor(() -> text(R.id.tv_note_TotalAmount).equals("￥60000.00"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("￥35000.00", text(R.id.tv_note_Balance));
    }
}
