package app.callbacks;

import com.welritia.twentyninecardgameoffline.DailyBonus3;

import app.util.MessageBuilder;
import utils.PreferenceManager;

// Updates the chip/dailybonus button text.
public final class UpdateBonusTextRunnable implements Runnable {
  public final BonusTickTask holder;

  @Override
  public final void run() {
    BonusTickTask holder = this.holder;
    DailyBonus3 dailyBonus = holder.dailyBonus;
    // At or below gameState.limit, shownChips is shown. Above it, the current chip balance is
    // shown.
    if (dailyBonus.shownChips <= dailyBonus.gameState.limit) {
      dailyBonus.chipButton.setText(MessageBuilder.newBuilder("").append(PreferenceManager.formatCompact(holder.dailyBonus.shownChips)).toString());
    } else {
      dailyBonus.chipButton.setText(MessageBuilder.newBuilder("").append(PreferenceManager.formatCompact(PreferenceManager.getChips())).toString());
    }
  }

  public UpdateBonusTextRunnable(BonusTickTask holder) {
    this.holder = holder;
  }
}
