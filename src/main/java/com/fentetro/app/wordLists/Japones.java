/*
 * Supplies a fixed list of Japanese words, almost all in hiragana, through one static method. The
 * method writes each word into a shared static array and hands that same array back. The words are
 * grouped by length in characters: three, then four, five, six, seven and eight. getWordList
 * writes only indices 0 to 221, so callers receive a 5001-slot array whose remaining slots hold
 * null.
 */
package com.fentetro.app.wordLists;

public class Japones {
    /**
     * Holds 5001 slots, far more than the 222 words written, so indices 222 to 5000 stay null
     * after every call; a loop over the full length meets 4779 null entries. The array is public,
     * static and not final, so any class can replace it or change its entries, and a change to
     * entries 0 to 221 lasts only until getWordList runs again.
     */
    public static String[] arrayPalabras = new String[5001];

    /**
     * Fills the array by direct index assignment on every call rather than once at class load.
     * Repeated calls therefore rewrite the same 222 values and return the identical array object,
     * so every caller shares one array.
     */
    public static  String [] getWordList()
        {
        // Three-character words run from index 0 to 128, grouped roughly by first kana. Small kana
        // such as the ょ in じしょ count as a full character, since each of these kana is one UTF-16
        // unit and String.length returns 3 for じしょ.
        arrayPalabras[0] = "あきる";
        arrayPalabras[1] = "あける";
        arrayPalabras[2] = "あした";
        arrayPalabras[3] = "あそぶ";
        arrayPalabras[4] = "あたま";
        arrayPalabras[5] = "あちら";
        arrayPalabras[6] = "あつい";
        arrayPalabras[7] = "あまい";
        arrayPalabras[8] = "あらし";
        arrayPalabras[9] = "あるく";
        arrayPalabras[10] = "いきる";
        arrayPalabras[11] = "いたい";
        arrayPalabras[12] = "いとこ";
        arrayPalabras[13] = "いらい";
        arrayPalabras[14] = "いわし";
        arrayPalabras[15] = "うごく";
        arrayPalabras[16] = "うさぎ";
        arrayPalabras[17] = "うしろ";
        arrayPalabras[18] = "うたう";
        arrayPalabras[19] = "うまい";
        arrayPalabras[20] = "おこる";
        arrayPalabras[21] = "おっと";
        arrayPalabras[22] = "おとこ";
        arrayPalabras[23] = "おどる";
        arrayPalabras[24] = "おなか";
        arrayPalabras[25] = "おもい";
        arrayPalabras[26] = "およぐ";
        arrayPalabras[27] = "おんな";
        arrayPalabras[28] = "かいぎ";
        arrayPalabras[29] = "かえる";
        arrayPalabras[30] = "かかと";
        arrayPalabras[31] = "かぞく";
        arrayPalabras[32] = "かたい";
        arrayPalabras[33] = "かつお";
        arrayPalabras[34] = "かばん";
        arrayPalabras[35] = "かゆい";
        arrayPalabras[36] = "からい";
        arrayPalabras[37] = "からす";
        arrayPalabras[38] = "かるい";
        arrayPalabras[39] = "かんじ";
        arrayPalabras[40] = "きいろ";
        arrayPalabras[41] = "きって";
        arrayPalabras[42] = "きっぷ";
        arrayPalabras[43] = "きのう";
        arrayPalabras[44] = "きのこ";
        arrayPalabras[45] = "きもの";
        arrayPalabras[46] = "きょう";
        arrayPalabras[47] = "くうき";
        arrayPalabras[48] = "くさい";
        arrayPalabras[49] = "くもり";
        arrayPalabras[50] = "けむり";
        arrayPalabras[51] = "こおり";
        arrayPalabras[52] = "こころ";
        arrayPalabras[53] = "こぜに";
        arrayPalabras[54] = "こちら";
        arrayPalabras[55] = "こども";
        arrayPalabras[56] = "こよみ";
        arrayPalabras[57] = "こわい";
        arrayPalabras[58] = "さかな";
        arrayPalabras[59] = "さくら";
        arrayPalabras[60] = "さむい";
        arrayPalabras[61] = "さわる";
        arrayPalabras[62] = "さんま";
        arrayPalabras[63] = "じかん";
        arrayPalabras[64] = "じしょ";
        arrayPalabras[65] = "じどう";
        arrayPalabras[66] = "しまい";
        arrayPalabras[67] = "しめる";
        arrayPalabras[68] = "しゅう";
        arrayPalabras[69] = "すうじ";
        arrayPalabras[70] = "すずめ";
        arrayPalabras[71] = "すてる";
        arrayPalabras[72] = "すわる";
        arrayPalabras[73] = "せなか";
        arrayPalabras[74] = "そちら";
        arrayPalabras[75] = "たかい";
        arrayPalabras[76] = "たたみ";
        arrayPalabras[77] = "たべる";
        arrayPalabras[78] = "ちょう";
        arrayPalabras[79] = "つかう";
        arrayPalabras[80] = "つくえ";
        arrayPalabras[81] = "つくる";
        arrayPalabras[82] = "つらい";
        arrayPalabras[83] = "てがみ";
        arrayPalabras[84] = "てくび";
        arrayPalabras[85] = "てまえ";
        arrayPalabras[86] = "てんき";
        arrayPalabras[87] = "どうろ";
        arrayPalabras[88] = "とおり";
        arrayPalabras[89] = "どちら";
        arrayPalabras[90] = "とびら";
        arrayPalabras[91] = "なおす";
        arrayPalabras[92] = "なぐる";
        arrayPalabras[93] = "なげる";
        arrayPalabras[94] = "ななめ";
        arrayPalabras[95] = "なまり";
        arrayPalabras[96] = "にがい";
        arrayPalabras[97] = "ねずみ";
        arrayPalabras[98] = "はしる";
        arrayPalabras[99] = "はなす";
        arrayPalabras[100] = "ひがし";
        arrayPalabras[101] = "ひくい";
        arrayPalabras[102] = "ひだり";
        arrayPalabras[103] = "ひつじ";
        arrayPalabras[104] = "ひのき";
        arrayPalabras[105] = "ひみつ";
        arrayPalabras[106] = "びょう";
        arrayPalabras[107] = "ふくろ";
        arrayPalabras[108] = "ふとい";
        arrayPalabras[109] = "ふとん";
        arrayPalabras[110] = "ふるい";
        arrayPalabras[111] = "ほそい";
        arrayPalabras[112] = "ほめる";
        arrayPalabras[113] = "まぐろ";
        arrayPalabras[114] = "まずい";
        arrayPalabras[115] = "みどり";
        arrayPalabras[116] = "みなみ";
        arrayPalabras[117] = "みらい";
        arrayPalabras[118] = "めがね";
        arrayPalabras[119] = "やさい";
        arrayPalabras[120] = "やすい";
        arrayPalabras[121] = "やすむ";
        arrayPalabras[122] = "ようび";
        arrayPalabras[123] = "りゅう";
        arrayPalabras[124] = "れきし";
        arrayPalabras[125] = "わかい";
        arrayPalabras[126] = "わふく";
        arrayPalabras[127] = "わらう";
        arrayPalabras[128] = "わるい";
        // Four-character words occupy indices 129 to 195; as in the shorter group, a word like
        // かいしゃ reaches four only because the small ゃ is its own character.
        arrayPalabras[129] = "あつまる";
        arrayPalabras[130] = "いきもの";
        arrayPalabras[131] = "いもうと";
        arrayPalabras[132] = "うれしい";
        arrayPalabras[133] = "おいしい";
        arrayPalabras[134] = "おおきい";
        arrayPalabras[135] = "おとうと";
        arrayPalabras[136] = "おどろく";
        arrayPalabras[137] = "おんがく";
        arrayPalabras[138] = "かいがら";
        arrayPalabras[139] = "かいしゃ";
        arrayPalabras[140] = "がっこう";
        arrayPalabras[141] = "かなしい";
        arrayPalabras[142] = "かなしむ";
        arrayPalabras[143] = "かみなり";
        arrayPalabras[144] = "かようび";
        arrayPalabras[145] = "かんぞう";
        arrayPalabras[146] = "きんぞく";
        arrayPalabras[147] = "きんにく";
        arrayPalabras[148] = "くうこう";
        arrayPalabras[149] = "くだもの";
        arrayPalabras[150] = "くちびる";
        arrayPalabras[151] = "けいざい";
        arrayPalabras[152] = "けっこん";
        arrayPalabras[153] = "げんかん";
        arrayPalabras[154] = "げんざい";
        arrayPalabras[155] = "こわれる";
        arrayPalabras[156] = "さびしい";
        arrayPalabras[157] = "さんすう";
        arrayPalabras[158] = "しゃかい";
        arrayPalabras[159] = "しんぞう";
        arrayPalabras[160] = "しんぶん";
        arrayPalabras[161] = "せいしき";
        arrayPalabras[162] = "たいいく";
        arrayPalabras[163] = "だいこん";
        arrayPalabras[164] = "たいふう";
        arrayPalabras[165] = "たいよう";
        arrayPalabras[166] = "ちいさい";
        arrayPalabras[167] = "ちゃいろ";
        arrayPalabras[168] = "つかれる";
        arrayPalabras[169] = "つめたい";
        arrayPalabras[170] = "つりせん";
        arrayPalabras[171] = "でかける";
        arrayPalabras[172] = "てつどう";
        arrayPalabras[173] = "てのひら";
        arrayPalabras[174] = "でんしゃ";
        arrayPalabras[175] = "どうぶつ";
        arrayPalabras[176] = "どようび";
        arrayPalabras[177] = "ないよう";
        arrayPalabras[178] = "にほんご";
        arrayPalabras[179] = "にわとり";
        arrayPalabras[180] = "にんげん";
        arrayPalabras[181] = "にんじん";
        arrayPalabras[182] = "はいいろ";
        arrayPalabras[183] = "はたらく";
        arrayPalabras[184] = "ひこうき";
        arrayPalabras[185] = "ひつよう";
        arrayPalabras[186] = "びょうき";
        arrayPalabras[187] = "ひらがな";
        arrayPalabras[188] = "むらさき";
        arrayPalabras[189] = "やくしょ";
        arrayPalabras[190] = "やさしい";
        arrayPalabras[191] = "ゆうがた";
        arrayPalabras[192] = "ようふく";
        arrayPalabras[193] = "よろこび";
        arrayPalabras[194] = "よろこぶ";
        arrayPalabras[195] = "わかれる";
        // Five-character words start here (but for the three-character えいご at 198), then six,
        // seven and eight from index 216 on.
        arrayPalabras[196] = "あたらしい";
        arrayPalabras[197] = "あらわれる";
        arrayPalabras[198] = "えいご";
        arrayPalabras[199] = "がいこくご";
        arrayPalabras[200] = "きょうだい";
        arrayPalabras[201] = "きんようび";
        arrayPalabras[202] = "げつようび";
        arrayPalabras[203] = "こうじょう";
        arrayPalabras[204] = "じどうしゃ";
        arrayPalabras[205] = "じょうほう";
        arrayPalabras[206] = "しょくぶつ";
        arrayPalabras[207] = "しょっぱい";
        arrayPalabras[208] = "すいようび";
        arrayPalabras[209] = "ちょうこく";
        arrayPalabras[210] = "なぐさめる";
        arrayPalabras[211] = "にちようび";
        arrayPalabras[212] = "べんきょう";
        arrayPalabras[213] = "むずかしい";
        arrayPalabras[214] = "もくようび";
        arrayPalabras[215] = "やわらかい";
        // Six-character words sit at 216 to 218. エレベーター is katakana, and its long-vowel mark ー
        // counts as a character: エ, レ, ベ, ー, タ, ー gives length 6. It and エスカレーター at 220 are the
        // only katakana entries.
        arrayPalabras[216] = "エレベーター";
        arrayPalabras[217] = "ちゅうごくご";
        arrayPalabras[218] = "ちょうせんご";
        // Seven-character words are at 219 and 220; いっしゅうかん reaches seven by counting the small っ
        // and ゅ.
        arrayPalabras[219] = "いっしゅうかん";
        arrayPalabras[220] = "エスカレーター";
        // The last and longest entry, eight characters, is at index 221. Any word added after it
        // goes at 222, and the array has room up to index 5000 before an
        // ArrayIndexOutOfBoundsException.
        arrayPalabras[221] = "じどうはんばいき";

        // Returns the shared field itself, not a copy, so the length a caller sees is 5001 rather
        // than the word count of 222.
        return arrayPalabras;
        }
}
