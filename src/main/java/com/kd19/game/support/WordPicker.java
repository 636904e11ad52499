package com.kd19.game.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The letters offered for a word subject.
 */
public class WordPicker {

	public static int maxWords = 24;

	/**
	 * Every letter of the answer, then letters of selectText not picked yet, up to maxWords, shuffled.
	 */
	public static ArrayList pickWords(String answer, String selectText, Context ctx) {
		ArrayList<String> words = new ArrayList<String>();
		String text = answer + selectText;
		for (int i = 0; i < text.length() && words.size() < maxWords; i++) {
			String word = String.valueOf(text.charAt(i));
			if (i < answer.length() || !words.contains(word)) {
				words.add(word);
			}
		}
		Collections.shuffle(words);
		return words;
	}
}
