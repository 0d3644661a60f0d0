/*
 * Drives DashboardActivity under Robolectric through its home screen, menu destinations and view
 * models, and checks both the views and the state kept by `api` and `storage` after each action.
 * Every test signs in with a wallet index before opening the dashboard. Data arrives
 * asynchronously, so assertions on loaded text come after `waitFor` on a condition, and menu
 * navigation goes through `open`, which settles before returning. The private helpers read rows
 * out of the shown RecyclerView so that list contents can be compared as plain strings.
 */
package com.belberia.smartpass.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belberia.smartpass.wallet.Adapter.WalletsAdapter;
import com.belberia.smartpass.wallet.model.DashboardViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {

    /**
     * Reads the text of view `id` in the holder at `position`; RecyclerView returns a null holder
     * for a position that is not laid out, which makes this throw, so call it only once the list
     * is filled.
     */
    private static String row(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Collects every row title into a TreeSet, so the result is sorted and duplicates collapse.
     * For example, two rows in any adapter order give "[Central Station - Airport, Top-up 1,000]",
     * because C sorts before T.
     */
    private static String titles(RecyclerView recycler) {
        java.util.TreeSet<String> titles = new java.util.TreeSet<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) titles.add(row(recycler, i, R.id.title));
        return titles.toString();
    }

    /**
     * Settling after the click lets the navigation and any posted work finish before the caller
     * inspects the new destination.
     */
    private void open(int id) {
        shadowOf(activity).clickMenuItem(id);
        settle();
    }

    @Test
    public void homeShowsNameAndAccountOfSelectedWallet() throws Exception {
        signIn(0);
        dashboard();
        // The account number is filled in asynchronously, so the test waits for it before
        // asserting on either field.
        waitFor(() -> !text(activity, R.id.account_number).isEmpty());
        assertEquals("Ada Obi", text(activity, R.id.full_name));
        assertEquals("0012345678", text(activity, R.id.account_number));
    }

    @Test
    public void muteThenUnmuteThroughTheDialog() throws Exception {
        signIn(0);
        dashboard();
        View notice = activity.findViewById(R.id.mute_notice);
        // The first pass mutes and the second unmutes; each pass opens the confirmation dialog and
        // accepts it with the positive button.
        for (boolean muted : new boolean[]{true, false}) {
            activity.findViewById(R.id.mute_btn).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The wait covers both the server's flag for w1 and the notice's visibility, so the
            // local check below runs only after the whole round trip.
            waitFor(() -> api.muted("w1") == muted && (notice.getVisibility() == View.VISIBLE) == muted);
            assertEquals(muted, storage.getSelectedWallet().getMuted());
        }
    }

    @Test
    public void walletListSelectsTheSecondWallet() throws Exception {
        signIn(0);
        dashboard();
        open(R.id.nav_wallets);
        RecyclerView recycler = list();
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("0012345679", row(recycler, 1, R.id.title));
        // Row 1 is the second wallet, whose balance is low enough to show the warning; compare
        // index 1 in balanceWarnsUnder500Only.
        assertEquals(activity.getString(R.string.balance_low_warning), row(recycler, 1, R.id.balance_warning));
        // Selecting the row changes the selected wallet, and the home screen then shows its
        // account number.
        tapRow(WalletsAdapter.class, 1);
        waitFor(() -> text(activity, R.id.account_number).equals("0012345679"));
        assertEquals("w2", storage.getSelectedWallet().getId());
    }

    @Test
    public void balanceWarnsUnder500Only() throws Exception {
        // Index 0 has a balance of 5,000 and index 1 a balance of 120, which covers one case on
        // each side of the warning.
        for (int index = 0; index < 2; index++) {
            signIn(index);
            dashboard();
            click(R.id.balance_btn);
            waitFor(() -> !text(activity, R.id.available_balance).isEmpty());
            // `contains` checks only the figure, whatever text the formatter puts around it.
            assertTrue(text(activity, R.id.available_balance).contains(index == 0 ? "5,000" : "120"));
            // A hidden warning is INVISIBLE rather than GONE, so the exact constant matters.
            assertEquals(index == 0 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.balance_warning).getVisibility());
        }
    }

    @Test
    public void transactionsListsProcessedInvoicesOfTheWallet() throws Exception {
        signIn(0);
        dashboard();
        open(R.id.nav_transactions);
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("[Central Station - Airport, Top-up 1,000]", titles(list()));

        // The paged loader asks invoices/wallet with both numbers as given.
        dashboardViewModel(activity).loadTransactionsFromAPI(1, 1);
        // The paged call replaces the earlier two rows, so the wait is for exactly one row.
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("[Central Station - Market Square]", titles(list()));
    }

    /**
     * Returns the instance held in the activity's ViewModelStore, creating it on the first call,
     * so the test drives the same view model that the screens read.
     */
    private static DashboardViewModel dashboardViewModel(DashboardActivity activity) {
        return new ViewModelProvider(activity).get(DashboardViewModel.class);
    }

    @Test
    public void ticketsListsFareInvoicesOrSaysNoAccount() throws Exception {
        signIn(0);
        dashboard();
        click(R.id.tickets_btn);
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("[Central Station - Airport, Central Station - Market Square]", titles(list()));

        // Returning to home first puts `tickets_btn` back on screen; with the wallet cleared, the
        // click gives a toast instead of the list.
        activity.getNavigator().popBackStack();
        settle();
        dashboardViewModel(activity).setWallet(null);
        click(R.id.tickets_btn);
        assertEquals("No Account selected yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsSignedInUserAndRejectsOneLetterName() throws Exception {
        signIn(0);
        dashboard();
        open(R.id.nav_profile);
        assertEquals("Ada Obi", text(activity, R.id.account_name));
        ((android.widget.CompoundButton) activity.findViewById(R.id.edit_name)).setChecked(true);
        // With editing switched on, a one-letter first name must set an error on the field and
        // leave the shown name unchanged. A longer name is then accepted.
        EditText first = activity.findViewById(R.id.first_name);
        first.setText("A");
        activity.findViewById(R.id.update_button).performClick();
        settle();
        assertNotNull(first.getError());
        assertEquals("Ada Obi", text(activity, R.id.account_name));
        first.setText("Adaeze");
        activity.findViewById(R.id.update_button).performClick();
        settle();
        assertEquals("Adaeze Obi", text(activity, R.id.account_name));
    }

    @Test
    public void helpAndLocationFinderOpen() throws Exception {
        signIn(0);
        dashboard();
        open(R.id.nav_help);
        // Each menu item id is also the id of its navigation destination, so the current
        // destination can be compared with it directly.
        assertEquals(R.id.nav_help, activity.getNavigator().getCurrentDestination().getId());
        open(R.id.nav_location_finder);
        assertEquals(R.id.nav_location_finder, activity.getNavigator().getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.mapView));
    }
}
