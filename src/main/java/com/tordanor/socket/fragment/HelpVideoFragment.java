/*
 * Shows a fixed help list. onCreateView inflates the layout, builds four demo cards through
 * getItems and hands them to CardAdapter, which fills one list row per card. Each card carries its
 * own picture and text plus three sub-cards, and every row shows the card together with those
 * three sub-cards. The list is rebuilt on each onCreateView and is held only by the adapter.
 */
package com.tordanor.socket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.java.BaseCard;
import com.tordanor.socket.java.Card;

import java.util.ArrayList;
import java.util.List;

public class HelpVideoFragment extends  Fragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.help_video_layout,null);
        ListView m_listView = v.findViewById(R.id.m_listView);
        // getActivity() supplies the Context that the adapter later uses to inflate each row.
        CardAdapter cardAdapter = new CardAdapter(getActivity(),getItems());
        m_listView.setAdapter(cardAdapter);
        return v;
    }

    /**
     * Builds the four cards in display order. Each card uses pic_a as its own image and gets three
     * sub-cards appended in order, which fill the row's first, second and third slots.
     */
    private List<Card> getItems(){

        List<Card> mCards = new ArrayList<Card>() ;
        String des = "这是卡片一";
        Card m_Card1 = new Card(R.drawable.pic_a,des);
        BaseCard baseCard1 = new BaseCard(R.drawable.pic_b,"这是消息1");
        BaseCard baseCard2 = new BaseCard(R.drawable.pic_c,"这是消息2");
        BaseCard baseCard3 = new BaseCard(R.drawable.pic_d,"这是消息3");
        m_Card1.AppendCard(baseCard1);
        m_Card1.AppendCard(baseCard2);
        m_Card1.AppendCard(baseCard3);
        mCards.add(m_Card1);

		// des is reused for each card's text, and each Card receives the value it holds at
		// construction.
		des = "这是卡片二";
		Card m_Card2 = new Card(R.drawable.pic_a,des);
		BaseCard baseCard4 = new BaseCard(R.drawable.pic_b,"这是消息1");
		BaseCard baseCard5 = new BaseCard(R.drawable.pic_b,"这是消息1");
		BaseCard baseCard6 = new BaseCard(R.drawable.pic_b,"这是消息1");
		m_Card2.AppendCard(baseCard4);
		m_Card2.AppendCard(baseCard5);
		m_Card2.AppendCard(baseCard6);
		mCards.add(m_Card2);

		des = "这是卡片三";
		Card m_Card3 = new Card(R.drawable.pic_a,des);
		BaseCard baseCard7 = new BaseCard(R.drawable.pic_c,"这是消息1");
		BaseCard baseCard8 = new BaseCard(R.drawable.pic_c,"这是消息1");
		BaseCard baseCard9 = new BaseCard(R.drawable.pic_c,"这是消息1");
		m_Card3.AppendCard(baseCard7);
		m_Card3.AppendCard(baseCard8);
		m_Card3.AppendCard(baseCard9);
		mCards.add(m_Card3);

		des = "这是卡片四";
		Card m_Card4 = new Card(R.drawable.pic_a,des);
		BaseCard baseCard10 = new BaseCard(R.drawable.pic_d,"这是消息1");
		BaseCard baseCard11 = new BaseCard(R.drawable.pic_d,"这是消息1");
		BaseCard baseCard12 = new BaseCard(R.drawable.pic_d,"这是消息1");
		m_Card4.AppendCard(baseCard10);
		m_Card4.AppendCard(baseCard11);
		m_Card4.AppendCard(baseCard12);
		mCards.add(m_Card4);

        return mCards;
    }

    /**
     * Adapts the card list to the ListView. Positions map one to one onto list indices, so
     * getItem(3) returns the fourth card and getItemId(3) returns 3.
     */
    class CardAdapter extends BaseAdapter{

        private Context mContext;
        private List<Card> mCards;

        public CardAdapter(Context _context, List<Card> _cards) {
            this.mContext = _context;
            this.mCards = _cards;
        }

        @Override
        public int getCount() {
            return mCards.size();
        }

        @Override
        public Object getItem(int position) {
            return mCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call inflates a new row and fills its four picture and title pairs: first the card
         * itself, then sub-cards 0, 1 and 2. A card with fewer than three sub-cards makes get(2)
         * throw IndexOutOfBoundsException, so every card in the list needs at least three.
         */
        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.help_layout_listitem, null);
            ((ImageView)contentView.findViewById(R.id.News_Pic)).setImageResource(mCards.get(position).getDrawable());
            ((TextView)contentView.findViewById(R.id.News_Title)).setText(mCards.get(position).getDescription());

            ((ImageView)contentView.findViewById(R.id.News_Pic1)).setImageResource(mCards.get(position).getSubCards().get(0).getDrawable());
            ((TextView)contentView.findViewById(R.id.News_Title1)).setText(mCards.get(position).getSubCards().get(0).getDescription());

            ((ImageView)contentView.findViewById(R.id.News_Pic2)).setImageResource(mCards.get(position).getSubCards().get(1).getDrawable());
            ((TextView)contentView.findViewById(R.id.News_Title2)).setText(mCards.get(position).getSubCards().get(1).getDescription());

            ((ImageView)contentView.findViewById(R.id.News_Pic3)).setImageResource(mCards.get(position).getSubCards().get(2).getDrawable());
            ((TextView)contentView.findViewById(R.id.News_Title3)).setText(mCards.get(position).getSubCards().get(2).getDescription());

            return contentView;
        }
    }



}
