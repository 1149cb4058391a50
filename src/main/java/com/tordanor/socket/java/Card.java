/*
 * Extends a help card with an ordered list of sub-cards. getSubCards returns that same list, so a
 * caller's changes show in the card.
 */
package com.tordanor.socket.java;

import java.util.ArrayList;
import java.util.List;

/**
 * A help card that carries sub-cards shown beneath it.
 */
public class Card extends BaseCard {
    private List<BaseCard> subCards = new ArrayList<BaseCard>();

    public Card(int drawable, String description) {
        super(drawable, description);
    }

    /**
     * Appends at the end and does not skip duplicates.
     */
    public void AppendCard(BaseCard card) {
        subCards.add(card);
    }

    public List<BaseCard> getSubCards() {
        return subCards;
    }
}
