/*
 * Click handler for one chip pack row: it keeps the adapter and the row index it was built with,
 * and on click plays the button sound and passes that index to BuyChips.handleChipClick.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.BuyChips;

public final class BuyChipsPurchaseClick implements View.OnClickListener {
    public final BuyChips.ChipAdapter owner;
    public final int index;

    public BuyChipsPurchaseClick(BuyChips.ChipAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        BuyChips.ChipAdapter adapter = this.owner;
        int idx = this.index;
        adapter.buyChips.adManager.playButtonClick();
        BuyChips.handleChipClick(adapter.buyChips, idx);
    }
}
