/*
 * Builds card lists from three parallel space-separated strings, pairing romaji, hiragana and
 * katakana by position. The instance holds no state, so the singleton only gives callers one
 * shared access point.
 */
package com.alsania.sunday.module.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The three card sets, each as romaji, hiragana and katakana lists in table order.
 */
public class CardRepository {

    private static final CardRepository instance = new CardRepository();

    public static CardRepository getInstance() {
        return instance;
    }

    /**
     * The 46 basic kana, a i u e o … wa wo n.
     */
    public List getQingList() {
        return createList("a i u e o ka ki ku ke ko sa shi su se so ta chi tsu te to na ni nu ne no "
                        + "ha hi fu he ho ma mi mu me mo ya yu yo ra ri ru re ro wa wo n",
                "あ い う え お か き く け こ さ し す せ そ た ち つ て と な に ぬ ね の "
                        + "は ひ ふ へ ほ ま み む め も や ゆ よ ら り る れ ろ わ を ん",
                "ア イ ウ エ オ カ キ ク ケ コ サ シ ス セ ソ タ チ ツ テ ト ナ ニ ヌ ネ ノ "
                        + "ハ ヒ フ ヘ ホ マ ミ ム メ モ ヤ ユ ヨ ラ リ ル レ ロ ワ ヲ ン");
    }

    /**
     * The 25 voiced and half-voiced kana, ga … po.
     */
    public List getZhuoList() {
        // ji and zu each appear twice, for じ/ぢ and ず/づ, so each of those pairs shares a romaji
        // and, with it, any sound clip named by it.
        return createList("ga gi gu ge go za ji zu ze zo da ji zu de do ba bi bu be bo pa pi pu pe po",
                "が ぎ ぐ げ ご ざ じ ず ぜ ぞ だ ぢ づ で ど ば び ぶ べ ぼ ぱ ぴ ぷ ぺ ぽ",
                "ガ ギ グ ゲ ゴ ザ ジ ズ ゼ ゾ ダ ヂ ヅ デ ド バ ビ ブ ベ ボ パ ピ プ ペ ポ");
    }

    /**
     * The 33 contracted kana, kya … pyo.
     */
    public List getAoList() {
        return createList("kya kyu kyo sha shu sho cha chu cho nya nyu nyo hya hyu hyo mya myu myo "
                        + "rya ryu ryo gya gyu gyo ja ju jo bya byu byo pya pyu pyo",
                "きゃ きゅ きょ しゃ しゅ しょ ちゃ ちゅ ちょ にゃ にゅ にょ ひゃ ひゅ ひょ みゃ みゅ みょ "
                        + "りゃ りゅ りょ ぎゃ ぎゅ ぎょ じゃ じゅ じょ びゃ びゅ びょ ぴゃ ぴゅ ぴょ",
                "キャ キュ キョ シャ シュ ショ チャ チュ チョ ニャ ニュ ニョ ヒャ ヒュ ヒョ ミャ ミュ ミョ "
                        + "リャ リュ リョ ギャ ギュ ギョ ジャ ジュ ジョ ビャ ビュ ビョ ピャ ピュ ピョ");
    }

    /**
     * A new list on each call: the card stack removes swiped cards from it and shuffles it in
     * place.
     */
    private List createList(String luoma, String ping, String pian) {
        // The three strings must split into the same number of tokens. The loop runs over luomas,
        // so a shorter kana string would throw ArrayIndexOutOfBoundsException and a longer one
        // would lose its extra tokens.
        String[] luomas = luoma.split(" ");
        String[] pings = ping.split(" ");
        String[] pians = pian.split(" ");
        List cards = new ArrayList<>();
        // For example, token 5 of each basic string gives ka, か and カ, which is the card
        // KanaFragment shows at grid position 5.
        for (int i = 0; i < luomas.length; i++) {
            cards.add(new CardData(luomas[i], pings[i], pians[i]));
        }
        return cards;
    }
}
