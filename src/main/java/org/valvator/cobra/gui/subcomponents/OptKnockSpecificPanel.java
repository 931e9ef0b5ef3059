package org.valvator.cobra.gui.subcomponents;

/**
 * OptKnock Panel
 */
public class OptKnockSpecificPanel {
}
