/*
 * Lists help entries: getItems builds four fixed cards, each with three sub-cards. CardAdapter
 * draws each card as one row, with the card's picture and text on top and its three sub-cards
 * below. The adapter keeps the list it was given and reads it by position on every getView call.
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

public class HelpProblemFragment extends Fragment {
	private ListView mListView;
	private CardAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_problem_layout, null);
		mListView = view.findViewById(R.id.m_listView);
		// The adapter is built from a fresh list on each onCreateView, so a re-created view gets a
		// new set of cards.
		mAdapter = new CardAdapter(getActivity(),getItems());
		mListView.setAdapter(mAdapter);
		return view;
	}

	/**
	 * Every card gets exactly three sub-cards, which getView depends on.
	 */
	private List<Card> getItems() {
		List<Card> mCards = new ArrayList<Card>();

		// Cards are added in display order: card, card2, card3 and card4 become rows 0 to 3.
		Card card = new Card(R.drawable.pic_a, "这是卡片一");
		BaseCard baseCard = new BaseCard(R.drawable.pic_b, "这是消息1");
		BaseCard baseCard2 = new BaseCard(R.drawable.pic_c, "这是消息2");
		BaseCard baseCard3 = new BaseCard(R.drawable.pic_d, "这是消息3");
		card.AppendCard(baseCard);
		card.AppendCard(baseCard2);
		card.AppendCard(baseCard3);
		mCards.add(card);

		Card card2 = new Card(R.drawable.pic_a, "这是卡片二");
		BaseCard baseCard4 = new BaseCard(R.drawable.pic_b, "这是消息1");
		BaseCard baseCard5 = new BaseCard(R.drawable.pic_b, "这是消息1");
		BaseCard baseCard6 = new BaseCard(R.drawable.pic_b, "这是消息1");
		card2.AppendCard(baseCard4);
		card2.AppendCard(baseCard5);
		card2.AppendCard(baseCard6);
		mCards.add(card2);

		Card card3 = new Card(R.drawable.pic_a, "这是卡片三");
		BaseCard baseCard7 = new BaseCard(R.drawable.pic_c, "这是消息1");
		BaseCard baseCard8 = new BaseCard(R.drawable.pic_c, "这是消息1");
		BaseCard baseCard9 = new BaseCard(R.drawable.pic_c, "这是消息1");
		card3.AppendCard(baseCard7);
		card3.AppendCard(baseCard8);
		card3.AppendCard(baseCard9);
		mCards.add(card3);

		Card card4 = new Card(R.drawable.pic_a, "这是卡片四");
		BaseCard baseCard10 = new BaseCard(R.drawable.pic_d, "这是消息1");
		BaseCard baseCard11 = new BaseCard(R.drawable.pic_d, "这是消息1");
		BaseCard baseCard12 = new BaseCard(R.drawable.pic_d, "这是消息1");
		card4.AppendCard(baseCard10);
		card4.AppendCard(baseCard11);
		card4.AppendCard(baseCard12);
		mCards.add(card4);

		return mCards;
	}

	/**
	 * Holds the list by reference; getCount and getItem read it directly, so its size bounds the
	 * positions the list view asks for.
	 */
	class CardAdapter extends BaseAdapter {
		private List<Card> mCards;
		private Context mContext;

		public CardAdapter(Context context, List<Card> cards) {
			this.mContext = context;
			this.mCards = cards;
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
			// The row id is the position itself, so ids shift if the list is reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated on every call, so nothing from an earlier row carries
				// over.
				View view = LayoutInflater.from(mContext).inflate(R.layout.help_layout_listitem, null);
				ImageView PicOne = view.findViewById(R.id.News_Pic);
				TextView TitleOne = view.findViewById(R.id.News_Title);
				// The top of the row shows the card's own drawable and description.
				PicOne.setImageResource(mCards.get(position).getDrawable());
				TitleOne.setText(mCards.get(position).getDescription());

				ImageView PicThree = view.findViewById(R.id.News_Pic1);
				TextView TitleThree = view.findViewById(R.id.News_Title1);
				// Sub-cards are read at indices 0, 1 and 2, so each card must hold at least three
				// of them.
				PicThree.setImageResource(mCards.get(position).getSubCards().get(0).getDrawable());
				TitleThree.setText(mCards.get(position).getSubCards().get(0).getDescription());

				ImageView PicFour = view.findViewById(R.id.News_Pic2);
				TextView TitleFour = view.findViewById(R.id.News_Title2);
				PicFour.setImageResource(mCards.get(position).getSubCards().get(1).getDrawable());
				TitleFour.setText(mCards.get(position).getSubCards().get(1).getDescription());

				ImageView PicFive = view.findViewById(R.id.News_Pic3);
				TextView TitleFive = view.findViewById(R.id.News_Title3);
				PicFive.setImageResource(mCards.get(position).getSubCards().get(2).getDrawable());
				TitleFive.setText(mCards.get(position).getSubCards().get(2).getDescription());
			return view;
		}
	}
}
