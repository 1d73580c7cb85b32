/*
 * Supplies a list of upper-case Spanish words through one static method that writes each word into
 * a shared static array and returns that array. The entries at indices 0 to 118 mix common
 * function words, the numbers one to ten, animals, foods and household objects. Their lengths run
 * from three letters (QUE) to eleven (COMPUTADORA), in no length order.
 */
package com.fentetro.app.wordLists;

public class SpanishKid {
    /**
     * Sized at 5001 but filled only to index 118, so slots 119 to 5000, 4882 in all, stay null.
     * Being public, static and non-final, the array is shared by every caller and open to changes
     * from any class.
     */
    public static String[] arrayPalabras = new String[5001];

    /**
     * Each call rewrites the same 119 entries and returns the same array object, undoing any
     * change a caller made to those entries since the last call.
     */
    public static  String [] getWordList()
        {
        arrayPalabras[0] = "QUE";
        arrayPalabras[1] = "LOS";
        arrayPalabras[2] = "DEL";
        arrayPalabras[3] = "LAS";
        arrayPalabras[4] = "POR";
        arrayPalabras[5] = "CON";
        arrayPalabras[6] = "UNA";
        arrayPalabras[7] = "PARA";
        arrayPalabras[8] = "COMO";
        arrayPalabras[9] = "MAS";
        arrayPalabras[10] = "PERO";
        arrayPalabras[11] = "SUS";
        arrayPalabras[12] = "SIN";
        arrayPalabras[13] = "SOBRE";
        // Indices 14 to 23 spell the numbers one to ten in order, UNO through DIEZ.
        arrayPalabras[14] = "UNO";
        arrayPalabras[15] = "DOS";
        arrayPalabras[16] = "TRES";
        arrayPalabras[17] = "CUATRO";
        arrayPalabras[18] = "CINCO";
        arrayPalabras[19] = "SEIS";
        arrayPalabras[20] = "SIETE";
        arrayPalabras[21] = "OCHO";
        arrayPalabras[22] = "NUEVE";
        arrayPalabras[23] = "DIEZ";
        arrayPalabras[24] = "PERRO";
        arrayPalabras[25] = "GATO";
        arrayPalabras[26] = "RATON";
        arrayPalabras[27] = "LEON";
        arrayPalabras[28] = "MOSQUITO";
        arrayPalabras[29] = "TIGRE";
        arrayPalabras[30] = "SAPO";
        arrayPalabras[31] = "PAJARO";
        arrayPalabras[32] = "AGUILA";
        arrayPalabras[33] = "JARRO";
        arrayPalabras[34] = "MESA";
        arrayPalabras[35] = "SILLA";
        arrayPalabras[36] = "COMPUTADORA";
        arrayPalabras[37] = "HELADERA";
        arrayPalabras[38] = "LECHUGA";
        arrayPalabras[39] = "ZANAHORIA";
        arrayPalabras[40] = "BOTELLA";
        arrayPalabras[41] = "COPA";
        arrayPalabras[42] = "TELEFONO";
        arrayPalabras[43] = "LIBRO";
        arrayPalabras[44] = "VASO";
        arrayPalabras[45] = "GUITARRA";
        arrayPalabras[46] = "PIANO";
        arrayPalabras[47] = "MAMA";
        arrayPalabras[48] = "PAPA";
        arrayPalabras[49] = "HELADO";
        arrayPalabras[50] = "FRUTA";
        arrayPalabras[51] = "NARANJA";
        arrayPalabras[52] = "MANZANA";
        arrayPalabras[53] = "PERA";
        arrayPalabras[54] = "MELON";
        arrayPalabras[55] = "JUGUETE";
        arrayPalabras[56] = "JUGAR";
        arrayPalabras[57] = "ANIMAL";
        arrayPalabras[58] = "VEGETAL";
        arrayPalabras[59] = "BANANA";
        arrayPalabras[60] = "CEBOLLA";
        arrayPalabras[61] = "DIA";
        arrayPalabras[62] = "ELLA";
        arrayPalabras[63] = "PAIS";
        arrayPalabras[64] = "MUNDO";
        // Accents are left off throughout, as in RATON and TELEFONO, but Ñ is kept here and in
        // MONTAÑA at 102. Ñ is a single char, so AÑO has length 3.
        arrayPalabras[65] = "AÑO";
        arrayPalabras[66] = "ANTES";
        arrayPalabras[67] = "JIRAFA";
        arrayPalabras[68] = "NADA";
        arrayPalabras[69] = "HACER";
        arrayPalabras[70] = "ARBUSTO";
        arrayPalabras[71] = "PASTO";
        arrayPalabras[72] = "FLOR";
        arrayPalabras[73] = "ARBOL";
        arrayPalabras[74] = "CASA";
        arrayPalabras[75] = "ELLOS";
        arrayPalabras[76] = "AYER";
        arrayPalabras[77] = "HOMBRE";
        arrayPalabras[78] = "ESTAN";
        arrayPalabras[79] = "MUJER";
        arrayPalabras[80] = "HOY";
        arrayPalabras[81] = "LUGAR";
        arrayPalabras[82] = "MEJOR";
        arrayPalabras[83] = "NUEVO";
        arrayPalabras[84] = "TODAS";
        arrayPalabras[85] = "DIAS";
        // COMO repeats index 8, as DIA at 99 repeats 61 and PAIS at 106 repeats 63, so the 119
        // filled slots hold 116 distinct words.
        arrayPalabras[86] = "COMO";
        arrayPalabras[87] = "VER";
        arrayPalabras[88] = "PARTIDO";
        arrayPalabras[89] = "GRUPO";
        arrayPalabras[90] = "NUEVA";
        arrayPalabras[91] = "FRENTE";
        arrayPalabras[92] = "COSAS";
        arrayPalabras[93] = "FIN";
        arrayPalabras[94] = "HISTORIA";
        arrayPalabras[95] = "MUCHOS";
        arrayPalabras[96] = "NUESTRO";
        arrayPalabras[97] = "DICE";
        arrayPalabras[98] = "NOCHE";
        arrayPalabras[99] = "DIA";
        arrayPalabras[100] = "AGUA";
        arrayPalabras[101] = "RIO";
        arrayPalabras[102] = "MONTAÑA";
        arrayPalabras[103] = "BAJO";
        arrayPalabras[104] = "GRANDE";
        arrayPalabras[105] = "CHICO";
        arrayPalabras[106] = "PAIS";
        arrayPalabras[107] = "HORA";
        arrayPalabras[108] = "TARDE";
        arrayPalabras[109] = "HERMANO";
        arrayPalabras[110] = "HERMANA";
        arrayPalabras[111] = "MASCOTA";
        arrayPalabras[112] = "NADAR";
        arrayPalabras[113] = "CORRER";
        arrayPalabras[114] = "SALTAR";
        arrayPalabras[115] = "GRITAR";
        arrayPalabras[116] = "TELEVISOR";
        arrayPalabras[117] = "CONEJO";
        arrayPalabras[118] = "PEREZOSO";
        // Hands back the shared field itself, so its length is 5001, not 119.
        return arrayPalabras;
        }

}
