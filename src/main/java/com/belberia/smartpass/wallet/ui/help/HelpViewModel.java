/*
 * Empty ViewModel with no state, obtained by the help screen.
 */
package com.belberia.smartpass.wallet.ui.help;

import androidx.lifecycle.ViewModel;

public class HelpViewModel extends ViewModel {
}
