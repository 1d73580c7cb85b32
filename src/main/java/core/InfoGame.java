/*
 * Keeps the program-wide hangman state (remaining chances, the current word) and the pool of
 * candidate words, and picks a random word from that pool for a chosen language. palabraAleatoria
 * swaps the pool for a list from the com.fentetro word-list classes and then draws an index below
 * the count the caller passes. cargoVectorPalabras blanks the pool and refills its first slots
 * from one of the in-class loaders. Those filled slots are sampled only when palabraAleatoria gets
 * a language code outside its own cases, because every matching case replaces the pool first.
 * Everything is static, so all callers share one pool, one word and one chance counter.
 */
package core;

import com.fentetro.app.wordLists.ChinoRefranes;
import com.fentetro.app.wordLists.Frances;
import com.fentetro.app.wordLists.Ingles;
import com.fentetro.app.wordLists.Japones;
import com.fentetro.app.wordLists.Portugues;
import com.fentetro.app.wordLists.Spanish;
import com.fentetro.app.wordLists.SpanishKid;

/**
 * Only static members are declared, so creating an instance adds nothing; every caller reads and
 * writes the same three fields.
 */
public class InfoGame {
	/**
	 * Shared counter held here for other classes; nothing in this class reads or changes it except
	 * the setter.
	 */
	private static int chances;
	/**
	 * Current word, stored and returned as given. palabraAleatoria does not set it, so callers
	 * must pass its result to setPalabra themselves.
	 */
	private static String palabra;
	/**
	 * Word pool indexed from 0. Its 5001 slots hold null until a loader or cargoVectorPalabras
	 * writes them. palabraAleatoria can replace this reference with an array of any length
	 * returned by a word-list class.
	 */
	private static String[] arrayPalabras = new String[5001];	

	public static String getPalabra() {
		return palabra;
	}

	/**
	 * Overwrites the word for the whole program; the next getPalabra from any caller sees this
	 * value.
	 */
	public static void setPalabra(String palabra) {
		InfoGame.palabra = palabra;
	}

	public static int getChances() {
		return chances;
	}

	/**
	 * No range check is made, so zero or negative values are stored as given.
	 */
	public static void setChances(int chances) {
		InfoGame.chances = chances;
	}	
	
	/**
	 * 
	 * @param cantPalabras Cantidad de palabras
	 * @param lengua Idioma elegido
	 * @return Palabra seleccionada en forma aleatoria del vector elegido por 
	 *         el usuario
	 */
	public static String palabraAleatoria(int cantPalabras, String lengua) {
		// Codes are matched exactly and case-sensitively, so "esp" or a null-free unknown code
		// goes to default. A null code makes the string switch throw before any list is chosen.
		switch (lengua) {
		case "ESP": //Español
			// The count 119 alone selects the kid list; any other value, including counts larger
			// than the Spanish list, keeps the regular Spanish list.
			if (cantPalabras != 119) {
				// The new instance is discarded at once and the list comes from the static
				// getWordList, so only whatever the constructor does on its way out can affect the
				// result.
				new Spanish();
				// This replaces the field's reference, so the 5001-slot array and anything a
				// loader wrote into it are no longer what gets sampled or later overwritten by
				// cargoVectorPalabras.
				arrayPalabras = Spanish.getWordList();
				break;
			} else {
				new SpanishKid();
				arrayPalabras = SpanishKid.getWordList();
				break;
			}
		case "ENG": //Ingles
			new Ingles();
			arrayPalabras = Ingles.getWordList();
			break;
		case "POR": //Portugues
			new Portugues();
			arrayPalabras = Portugues.getWordList();
			break;
		case "FRA": //Frances
			new Frances();
			arrayPalabras = Frances.getWordList();
			break;
		case "CHI": //Chino
			new ChinoRefranes();
			arrayPalabras = ChinoRefranes.getWordList();
			break;
		case "JPN": //Japones
			new Japones();
			arrayPalabras = Japones.getWordList();
			break;
		// The pool is left as it stands: whatever cargoVectorPalabras, a loader or an earlier
		// palabraAleatoria call last put there. This is the one path that samples the in-class
		// loader words.
		default:
			break;
		}
		int nRnd =0;
		// Math.random() is in [0, 1), so the cast floors the product into 0..cantPalabras-1. For
		// example, 0.5 with a count of 89 gives 44.5, which becomes index 44. A count of 0 always
		// yields 0. A count above the pool's length can index past its end, and a negative count
		// can produce -1, so callers must pass 1..length of the chosen list.
		nRnd = (int)(Math.random() * cantPalabras);	
       	// The copy is a distinct String object with the same characters as the pool entry. The
       	// drawn slot must hold a string; a slot never written is null.
       	return (new String (arrayPalabras[nRnd]));
	}
	
	/**
	 * @param lengua Idioma elegido
	 * 
	 * Dependiendo del idioma seleccionado por el jugador, le corresponde las 
	 * palabras contenida en el vector del mismo.
	 */
	public static void cargoVectorPalabras(String lengua) {
		// Only slots 0 to 4997 are blanked, so 4998, 4999 and 5000 keep their previous contents.
		// The pool must have at least 4998 slots, which holds for the initial array but depends on
		// the length of any list palabraAleatoria swapped in.
		for (int v = 0; v < 4998; v++)
			arrayPalabras[v]="";
		// Each loader overwrites a fixed prefix of the blanked pool, so slots past that prefix
		// stay "" and are drawn as empty words if the count passed to palabraAleatoria exceeds the
		// prefix size.
		switch (lengua) {
		case "ENG": //Ingles
			// Fills slots 0 to 88, that is 89 entries.
			palabrasEnEnglish();
			break;
		case "POR": //Portugues
			palabrasEnPortugues();
			break;
		case "FRA": //Frances
			palabrasEnFrances();
			break;
		case "CHI": //Chino
			// Fills slots 0 to 299, the largest in-class set at 300 entries.
			palabrasEnChino();
			break;
		// "ESP" falls through to default. Neither it nor unmatched codes such as "JPN" call a
		// loader, so the pool is left all blank here; palabrasEnEspaniol has no caller in this
		// class.
		case "ESP": //Español
		default:
			break;	
		}
	}
	
	/**
	 * Para palabras en el idioma español
	 */
	public static void palabrasEnEspaniol () {
		
		// Writes slots 0 to 88, so 89 is the largest count that draws only these words. The method
		// does not blank the rest of the pool, so later slots keep whatever they held before.
		arrayPalabras[0] ="COTIDIANO";
		arrayPalabras[1] ="BEBUCHI";
		arrayPalabras[2] ="ARO";
		arrayPalabras[3] ="PAVADA";
		arrayPalabras[4] ="PRINCIPAL";
		arrayPalabras[5] ="PIONERO";
		arrayPalabras[6] ="CANTINERO";
		arrayPalabras[7] ="CARPINTERIA";
		arrayPalabras[8] ="DESTILADO";
		arrayPalabras[9] ="CORAZON";
		arrayPalabras[10] ="TELESCOPIO";
		arrayPalabras[11] ="COSMOS";
		arrayPalabras[12] ="PARALELISMO";
		arrayPalabras[13] ="ZAPATERO";
		arrayPalabras[14] ="MICROSCOPIO";
		arrayPalabras[15] ="FILANTROPO";
		arrayPalabras[16] ="NEOLIBERALISMO";
		arrayPalabras[17] ="PARALELEPIPEDO";
		arrayPalabras[18] ="PACIENCIA";
		arrayPalabras[19] ="PENITENCIARIA";
		arrayPalabras[20] ="PROLONGADO";
		arrayPalabras[21] ="PENTAGONO";
		arrayPalabras[22] ="HEXAGONO";
		arrayPalabras[23] ="DECADENTES";
		arrayPalabras[24] ="SOSPECHOSOS";
		arrayPalabras[25] ="SALTAMONTES";
		arrayPalabras[26] ="TERMINADO";
		arrayPalabras[27] ="HIPOTALAMO";
		arrayPalabras[28] ="HIPOPOTAMO";
		arrayPalabras[29] ="LIBELULA";
		arrayPalabras[30] ="CANTAUTOR";
		arrayPalabras[31] ="POLIGONO";
		// Repeats slot 19, so this word has two chances in 89 of being drawn, twice the odds of
		// most entries.
		arrayPalabras[32] ="PENITENCIARIA";
		arrayPalabras[33] ="PRACTICANDO";
		arrayPalabras[34] ="REMONTANDO";
		arrayPalabras[35] ="RETOMANDO";
		arrayPalabras[36] ="AVANZANDO";
		arrayPalabras[37] ="SALMUERA";
		arrayPalabras[38] ="VINOTECA";
		arrayPalabras[39] ="PINTURERIA";
		arrayPalabras[40] ="SINDICATO";
		arrayPalabras[41] ="PARTIDOS";
		arrayPalabras[42] ="POLITIQUERIA";
		arrayPalabras[43] ="NEUTRAL";
		arrayPalabras[44] ="GUITARRA";
		arrayPalabras[45] ="CANCIONERO";
		arrayPalabras[46] ="MULTIPLICANDO";
		arrayPalabras[47] ="ESTORBANDO";
		arrayPalabras[48] ="MALETERO";
		arrayPalabras[49] ="TELEVISION";
		arrayPalabras[50] ="REGISTRADO";
		arrayPalabras[51] ="AHORCADO";
		arrayPalabras[52] ="MALVERSACION";		
		arrayPalabras[53] ="ACANTILADO";
		arrayPalabras[54] ="GUITARREANDO";
		arrayPalabras[55] ="ANTONIMO";
		arrayPalabras[56] ="AURA";
		arrayPalabras[57] ="CALAFBAZA";
		arrayPalabras[58] ="LLOVIZNANDO";
		arrayPalabras[59] ="COMPUTADORA";
		arrayPalabras[60] ="GRANIZANDO";
		arrayPalabras[61] ="TORMENTA";
		arrayPalabras[62] ="RELAMPAGO";
		arrayPalabras[63] ="MONTAÑA";
		arrayPalabras[64] ="PAGANDO";
		arrayPalabras[65] ="CIERRA";
		arrayPalabras[66] ="SIERRA";
		arrayPalabras[67] ="ENSEÑANDO";
		arrayPalabras[68] ="MOLESTANDO";
		arrayPalabras[69] ="ESCRIBIENDO";
		arrayPalabras[70] ="RETOÑO";
		arrayPalabras[71] ="OTOÑO";
		arrayPalabras[72] ="VENTILANDO";
		arrayPalabras[73] ="VENTILADOR";
		arrayPalabras[74] ="SONIDO";
		arrayPalabras[75] ="ELEVADOR";
		arrayPalabras[76] ="ELEVANDO";
		arrayPalabras[77] ="TRONANDO";
		arrayPalabras[78] ="AVALANCHA";
		arrayPalabras[79] ="REVANCHA";
		arrayPalabras[80] ="AEROSOL";
		arrayPalabras[81] ="PRO";
		arrayPalabras[82] ="DURANTE";
		arrayPalabras[83] ="BAJOMESADA";
		arrayPalabras[84] ="TIJERA";
		arrayPalabras[85] ="RECORTANDO";
		arrayPalabras[86] ="MORSA";
		arrayPalabras[87] ="MORSIANDO";
		arrayPalabras[88] ="LLAMANDO";
		
	}
	/**
	 * Para palabras en el idioma ingles
	 */
	public static void palabrasEnEnglish () {
		// Uses the same 0 to 88 range as the Spanish set. Some entries are multi-word phrases with
		// a space or hyphen, such as slots 3, 20 and 29, and they are stored as one entry.
		arrayPalabras[0] ="CENTURY";
		arrayPalabras[1] ="CARDS";
		arrayPalabras[2] ="RING";
		arrayPalabras[3] ="SILLY THING";
		arrayPalabras[4] ="PRINCIPAL";
		arrayPalabras[5] ="PIONEER";
		arrayPalabras[6] ="BARMAN";
		arrayPalabras[7] ="CARPENTRY";
		arrayPalabras[8] ="DISTILLED";
		arrayPalabras[9] ="HEART";
		arrayPalabras[10] ="TELESCOPE";
		arrayPalabras[11] ="COSMOS";
		arrayPalabras[12] ="PARALLELISM";
		arrayPalabras[13] ="SHOEMAKER";
		arrayPalabras[14] ="MICROSCOPE";
		arrayPalabras[15] ="PHILANTHROPIST";
		arrayPalabras[16] ="Neoliberalism";
		arrayPalabras[17] ="PARALLELEPIPED";
		arrayPalabras[18] ="PATIENCE";
		arrayPalabras[19] ="PENITENTIARY";
		arrayPalabras[20] ="DRAGGED ON";
		arrayPalabras[21] ="PENTAGON";
		arrayPalabras[22] ="HEXAGON";
		arrayPalabras[23] ="DECADENT";
		arrayPalabras[24] ="SUSPECTS";
		arrayPalabras[25] ="GRASSHOPPER";
		arrayPalabras[26] ="FINISHED";
		arrayPalabras[27] ="HIPOTALAMO";
		arrayPalabras[28] ="HIPPOPOTAMUS";
		arrayPalabras[29] ="DRAGON-FLY";
		arrayPalabras[30] ="CANTAUTOR";
		arrayPalabras[31] ="POLYGON";
		arrayPalabras[32] ="PENITENTIARY";
		arrayPalabras[33] ="PRACTICING";
		arrayPalabras[34] ="TRACING";
		arrayPalabras[35] ="RETAKING";
		arrayPalabras[36] ="GOING FORWARD";
		arrayPalabras[37] ="BRINE";
		arrayPalabras[38] ="VINOTECA";
		arrayPalabras[39] ="PINTURERIA";
		arrayPalabras[40] ="LABOR UNION";
		arrayPalabras[41] ="MATCHES";
		arrayPalabras[42] ="POLITICKING";
		arrayPalabras[43] ="NEUTRAL";
		arrayPalabras[44] ="GUITAR";
		arrayPalabras[45] ="SONGBOOK";
		arrayPalabras[46] ="MULTIPLYING";
		arrayPalabras[47] ="cluttering";
		arrayPalabras[48] ="TRUNK";
		arrayPalabras[49] ="TV";
		arrayPalabras[50] ="REGISTERED";
		arrayPalabras[51] ="HANGED";
		arrayPalabras[52] ="EMBEZZLEMENT";		
		arrayPalabras[53] ="CLIFF";
		arrayPalabras[54] ="GUITARREANDO";
		arrayPalabras[55] ="ANTONYM";
		arrayPalabras[56] ="AURA";
		arrayPalabras[57] ="PUMPKIN";
		arrayPalabras[58] ="DRIZZLING";
		arrayPalabras[59] ="COMPUTER";
		arrayPalabras[60] ="HAILING";
		arrayPalabras[61] ="STORM";
		arrayPalabras[62] ="LIGHTNING";
		arrayPalabras[63] ="MONTANA";
		arrayPalabras[64] ="PAYING";
		arrayPalabras[65] ="CLOSES";
		arrayPalabras[66] ="MOUNTAIN";
		arrayPalabras[67] ="TEACHING";
		arrayPalabras[68] ="BOTHERING";
		arrayPalabras[69] ="WRITING";
		arrayPalabras[70] ="SHOOT";
		arrayPalabras[71] ="AUTUMN";
		arrayPalabras[72] ="VENTILATING";
		arrayPalabras[73] ="FAN";
		arrayPalabras[74] ="SOUND";
		arrayPalabras[75] ="ELEVATOR";
		arrayPalabras[76] ="RAISING";
		arrayPalabras[77] ="thundering";
		arrayPalabras[78] ="AVALANCHE";
		arrayPalabras[79] ="REMATCH";
		arrayPalabras[80] ="AEROSOL";
		arrayPalabras[81] ="PRO";
		arrayPalabras[82] ="DURING";
		arrayPalabras[83] ="HELLO";
		arrayPalabras[84] ="SCISSORS";
		arrayPalabras[85] ="CUTTING";
		arrayPalabras[86] ="LIONS";
		arrayPalabras[87] ="MOUSE";
		arrayPalabras[88] ="CRYING";
		
	}
	
	/**
	 * Para palabras en el idioma portugues
	 */
	public static void palabrasEnPortugues () {
		// Covers slots 0 to 88. From slot 9 onward a 13-entry run repeats every 13 slots, so a few
		// words make up most of the 89 draws.
		arrayPalabras[0] ="FRANGO";
		arrayPalabras[1] ="COP所O";
		arrayPalabras[2] ="VALEU";
		arrayPalabras[3] ="COMEÇAR";
		arrayPalabras[4] ="FECHICEIRA";
		arrayPalabras[5] ="HECHICERA";
		arrayPalabras[6] ="FRANGO";
		arrayPalabras[7] ="FECHICEIRA";
		arrayPalabras[8] ="ONDA";

		// Start of the repeating run; the same sequence restarts at slots 22, 35, 48, 61 and 74.
		arrayPalabras[9] ="PRAIA";
		arrayPalabras[10] ="BAHIA";
		arrayPalabras[11] ="ALBERGARIA";
		arrayPalabras[12] ="HOSPEDARIA";
		arrayPalabras[13] ="VERMELHA";
		arrayPalabras[14] ="COPO";
		arrayPalabras[15] ="VALEU";
		arrayPalabras[16] ="OBRIGADO";
		arrayPalabras[17] ="FECHICEIRA";
		arrayPalabras[18] ="HECHICERA";
		arrayPalabras[19] ="FRANGO";
		arrayPalabras[20] ="FECHICEIRA";
		arrayPalabras[21] ="ONDA";

		arrayPalabras[22] ="PRAIA";
		arrayPalabras[23] ="BAHIA";
		arrayPalabras[24] ="ALBERGARIA";
		arrayPalabras[25] ="HOSPEDARIA";
		arrayPalabras[26] ="VERMELHA";
		arrayPalabras[27] ="COPO";
		arrayPalabras[28] ="VALEU";
		arrayPalabras[29] ="OBRIGADO";
		arrayPalabras[30] ="FECHICEIRA";
		arrayPalabras[31] ="HECHICERA";
		arrayPalabras[32] ="FRANGO";
		arrayPalabras[33] ="FECHICEIRA";
		arrayPalabras[34] ="ONDA";

		arrayPalabras[35] ="PRAIA";
		arrayPalabras[36] ="BAHIA";
		arrayPalabras[37] ="ALBERGARIA";
		arrayPalabras[38] ="HOSPEDARIA";
		arrayPalabras[39] ="VERMELHA";
		arrayPalabras[40] ="COPO";
		arrayPalabras[41] ="VALEU";
		arrayPalabras[42] ="OBRIGADO";
		arrayPalabras[43] ="FECHICEIRA";
		arrayPalabras[44] ="HECHICERA";
		arrayPalabras[45] ="FRANGO";
		arrayPalabras[46] ="FECHICEIRA";
		arrayPalabras[47] ="ONDA";

		arrayPalabras[48] ="PRAIA";
		arrayPalabras[49] ="BAHIA";
		arrayPalabras[50] ="ALBERGARIA";
		arrayPalabras[51] ="HOSPEDARIA";
		arrayPalabras[52] ="VERMELHA";
		arrayPalabras[53] ="COPO";
		arrayPalabras[54] ="VALEU";
		arrayPalabras[55] ="OBRIGADO";
		arrayPalabras[56] ="FECHICEIRA";
		arrayPalabras[57] ="HECHICERA";
		arrayPalabras[58] ="FRANGO";
		arrayPalabras[59] ="FECHICEIRA";
		arrayPalabras[60] ="ONDA";

		arrayPalabras[61] ="PRAIA";
		arrayPalabras[62] ="BAHIA";
		arrayPalabras[63] ="ALBERGARIA";
		arrayPalabras[64] ="HOSPEDARIA";
		arrayPalabras[65] ="VERMELHA";
		arrayPalabras[66] ="COPO";
		arrayPalabras[67] ="VALEU";
		arrayPalabras[68] ="OBRIGADO";
		arrayPalabras[69] ="FECHICEIRA";
		arrayPalabras[70] ="HECHICERA";
		arrayPalabras[71] ="FRANGO";
		arrayPalabras[72] ="FECHICEIRA";
		arrayPalabras[73] ="ONDA";

		arrayPalabras[74] ="PRAIA";
		arrayPalabras[75] ="BAHIA";
		arrayPalabras[76] ="ALBERGARIA";
		arrayPalabras[77] ="HOSPEDARIA";
		arrayPalabras[78] ="VERMELHA";
		arrayPalabras[79] ="COPO";
		arrayPalabras[80] ="VALEU";
		arrayPalabras[81] ="OBRIGADO";
		arrayPalabras[82] ="FECHICEIRA";
		arrayPalabras[83] ="HECHICERA";
		arrayPalabras[84] ="FRANGO";
		arrayPalabras[85] ="FECHICEIRA";
		// The last three slots break the 13-entry pattern and repeat earlier words again, which
		// raises their odds.
		arrayPalabras[86] ="HECHICERA";
		arrayPalabras[87] ="FRANGO";
		arrayPalabras[88] ="FECHICEIRA";
	
		
	}
	
	/**
	 * Para palabras en el idioma frances
	 */
	public static void palabrasEnFrances () {
		// Covers slots 0 to 88. Several words appear more than once, for example the entry at 15
		// also at 27, 28, 52, 58 and 88, so their draw odds scale with how often they appear.
		arrayPalabras[0] = "KEYSTONE"; 
		arrayPalabras[1] = "BEBUCHI";
		arrayPalabras[2] = "ARO";
		arrayPalabras[3] = "AVANCER";
		arrayPalabras[4] = "ACCUEIL";
		arrayPalabras[5] = "PIONNIER";
		arrayPalabras[6] = "BARTENDER";
		arrayPalabras[7] = "CARPINTERIA";
		arrayPalabras[8] = "DISTILLEE";
		arrayPalabras[9] ="COEUR";
		arrayPalabras[10] ="TELESCOPE";
		arrayPalabras[11] ="COSMOS";
		arrayPalabras[12] ="KEYSTONE";
		arrayPalabras[13] ="SHOEMAKER";
		arrayPalabras[14] ="MICROSCOPE";
		arrayPalabras[15] ="PHILANTHROPE";
		arrayPalabras[16] ="NEOLIBERALISME";
		arrayPalabras[17] ="PARALLELEPIPEDE";
		arrayPalabras[18] ="PATIENCE";
		arrayPalabras[19] ="PRISON";
		arrayPalabras[20] ="PROLONGE";
		arrayPalabras[21] ="PENTAGONE";
		arrayPalabras[22] ="HEXAGONE";
		arrayPalabras[23] ="DECADENT";
		arrayPalabras[24] ="SUSPECTS";
		arrayPalabras[25] ="GRASSHOPPER";
		arrayPalabras[26] ="FINI";
		arrayPalabras[27] ="PHILANTHROPE";
		arrayPalabras[28] ="PHILANTHROPE";
		arrayPalabras[29] ="LIBELULA";
		arrayPalabras[30] ="CANTAUTOR";
		arrayPalabras[31] ="POLIGONO";
		arrayPalabras[32] ="PRISON";
		arrayPalabras[33] ="PRATIQUER";
		arrayPalabras[34] ="TRACING";
		arrayPalabras[35] ="RECONQUETE";
		arrayPalabras[36] ="AVANCER";
		arrayPalabras[37] ="SAUMURE";
		arrayPalabras[38] ="VINOTECA";
		arrayPalabras[39] ="AVANCER";
		arrayPalabras[40] ="SYNDICATE";
		arrayPalabras[41] ="MATCHS";
		arrayPalabras[42] ="POLITICKING";
		arrayPalabras[43] ="NEUTRE";
		arrayPalabras[44] ="GUITARE";
		arrayPalabras[45] ="CANCIONERO";
		arrayPalabras[46] ="MULTIPLICATION";
		arrayPalabras[47] ="ENCOMBRER";
		arrayPalabras[48] ="BOOT";
		arrayPalabras[49] ="TELEVISION";
		arrayPalabras[50] ="ENREGISTRÉ";
		arrayPalabras[51] ="PENDU";
		arrayPalabras[52] ="PHILANTHROPE";		
		arrayPalabras[53] ="CLIFF";
		arrayPalabras[54] ="GUITARREANDO";
		arrayPalabras[55] ="ANTONYME";
		arrayPalabras[56] ="AURA";
		arrayPalabras[57] ="PUMPKIN";
		arrayPalabras[58] ="PHILANTHROPE";
		arrayPalabras[59] ="COMPUTER";
		arrayPalabras[60] ="HELER";
		arrayPalabras[61] ="STORM";
		arrayPalabras[62] ="RELAMPAGO";
		arrayPalabras[63] ="MOUNTAIN";
		arrayPalabras[64] ="PAYER";
		arrayPalabras[65] ="FERME";
		arrayPalabras[66] ="SIERRA";
		arrayPalabras[67] ="ENSEIGNEMENT";
		arrayPalabras[68] ="DERANGER";
		// Entries with accented capitals such as this one are stored as written; no conversion
		// happens when they are copied out by palabraAleatoria.
		arrayPalabras[69] ="ÉCRITURE";
		arrayPalabras[70] ="PENTAGONE";
		arrayPalabras[71] ="AUTOMNE";
		arrayPalabras[72] ="VENTILATION";
		arrayPalabras[73] ="FAN";
		arrayPalabras[74] ="SON";
		arrayPalabras[75] ="LIFT";
		arrayPalabras[76] ="RAISING";
		arrayPalabras[77] ="RETENTISSANT";
		arrayPalabras[78] ="AVALANCHE";
		arrayPalabras[79] ="REVENGE";
		arrayPalabras[80] ="AEROSOL";
		arrayPalabras[81] ="PRO";
		arrayPalabras[82] ="PENDANT";
		arrayPalabras[83] ="PENTAGONE";
		arrayPalabras[84] ="CISEAUX";
		arrayPalabras[85] ="TRIMMING";
		arrayPalabras[86] ="AURA";
		arrayPalabras[87] ="PUMPKIN";
		arrayPalabras[88] ="PHILANTHROPE";

		
	}
	
	/**
	 * Para palabras en el idioma chino
	 */
	public static void palabrasEnChino () {
		// Each slot holds a whole saying, often two clauses with a full-width comma, instead of a
		// single word. Slots 0 to 299 are filled, so palabraAleatoria needs a count of at most 300
		// to stay within these entries.
		arrayPalabras[0] = "开卷有益";
		arrayPalabras[1] = "尺有所长，寸有所短";
		arrayPalabras[2] = "少壮不努力，老大徒伤悲";
		arrayPalabras[3] = "一寸光阴，一寸金";
		arrayPalabras[4] = "一丘之貉";
		arrayPalabras[5] = "一失足成千古恨";
		arrayPalabras[6] = "一叶障目,不见泰山";
		arrayPalabras[7] = "一朝被蛇咬，十年怕井绳";
		arrayPalabras[8] = "一年之计在于春";
		arrayPalabras[9] = "一贫如洗";
		arrayPalabras[10] = "一箭双雕";
		arrayPalabras[11] = "一言既出，驷马难追";
		arrayPalabras[12] = "人不可貌相";
		arrayPalabras[13] = "麻雀虽小，五脏具全";
		arrayPalabras[14] = "留得青山在，不怕没柴烧";
		arrayPalabras[15] = "前事不忘，后事之师";
		arrayPalabras[16] = "前人栽树，后人乘凉";
		arrayPalabras[17] = "患难识知己";
		arrayPalabras[18] = "前车之履，后车之鉴";
		arrayPalabras[19] = "山中无老虎，猴子称大王";
		arrayPalabras[20] = "千里送鹅毛，礼轻情意重";
		arrayPalabras[21] = "天有不测风云";
		arrayPalabras[22] = "天网恢恢，疏而不漏";
		arrayPalabras[23] = "天无绝人之路";
		arrayPalabras[24] = "天下无不散的宴席";
		arrayPalabras[25] = "天下无难事，只怕有心人";
		arrayPalabras[26] = "不到黄河不死心";
		arrayPalabras[27] = "不鸣则已，一鸣惊人";
		arrayPalabras[28] = "不入虎穴，焉得虎子";
		arrayPalabras[29] = "只要功夫深，铁杵磨成针";
		arrayPalabras[30] = "出污泥而不染";
		arrayPalabras[31] = "失之东隅，收之桑隅";
		arrayPalabras[32] = "失之毫厘，谬以千里";
		arrayPalabras[33] = "江山易改，本性难移";
		arrayPalabras[34] = "冰冻三尺非一日之寒";
		arrayPalabras[35] = "机不可失，失不再来";
		arrayPalabras[36] = "落花有意，流水无情";
		arrayPalabras[37] = "三个臭皮匠，赛过一个诸葛亮";
		arrayPalabras[38] = "万事开头难";
		arrayPalabras[39] = "己所不欲，勿施于人";
		arrayPalabras[40] = "上梁不正下梁歪";
		arrayPalabras[41] = "百闻不如一见";
		arrayPalabras[42] = "有志者事竟成";
		arrayPalabras[43] = "防患于未然";
		arrayPalabras[44] = "吃一堑长一智";
		arrayPalabras[45] = "多行不义必自毙";
		arrayPalabras[46] = "言必信，行必果";
		arrayPalabras[47] = "初生牛犊不怕虎";
		arrayPalabras[48] = "来而不往非礼也";
		arrayPalabras[49] = "远亲不如近邻";
		arrayPalabras[50] = "君子动口不动手";
		arrayPalabras[51] = "近朱者赤，近墨者黑";
		arrayPalabras[52] = "青出于蓝胜于蓝";
		arrayPalabras[53] = "若要人不知，除非己莫为";
		arrayPalabras[54] = "明知山有虎，偏向虎山行";
		arrayPalabras[55] = "知己知彼，百战不殆";
		arrayPalabras[56] = "知人知面不知心";
		arrayPalabras[57] = "物以稀为贵";
		arrayPalabras[58] = "金玉其外，败絮其中";
		arrayPalabras[59] = "种瓜得瓜，种豆得豆";
		arrayPalabras[60] = "流水不腐，户枢不蠹";
		arrayPalabras[61] = "真金不怕火炼";
		arrayPalabras[62] = "无风不起浪";
		arrayPalabras[63] = "吹毛求疵";
		arrayPalabras[64] = "众人拾柴火焰高";
		arrayPalabras[65] = "春雨贵似油";
		arrayPalabras[66] = "才出龙谭，又入虎穴";		
		arrayPalabras[67] = "唇亡齿寒";
		arrayPalabras[68] = "巧妇难为无米之炊";
		arrayPalabras[69] = "挂羊头，卖狗肉";
		arrayPalabras[70] = "光阴似箭";
		arrayPalabras[71] = "海内存知己，天涯若比邻";
		arrayPalabras[72] = "好马不在铃铛响";
		arrayPalabras[73] = "好事不出门，坏事行千里";
		arrayPalabras[74] = "荷花虽好，也要绿叶扶持";
		arrayPalabras[75] = "化干戈为玉帛";
		arrayPalabras[76] = "花无百日红";
		arrayPalabras[77] = "画饼充饥";
		arrayPalabras[78] = "画虎画皮难画骨，知人知面不知心";
		arrayPalabras[79] = "画蛇添足";
		// Same saying as slot 79, so it is twice as likely to be drawn.
		arrayPalabras[80] = "画蛇添足";
		arrayPalabras[81] = "换汤不换药";
		arrayPalabras[82] = "福无双至，祸不单行";
		arrayPalabras[83] = "疾风知劲草";
		arrayPalabras[84] = "家丑不可外扬";
		arrayPalabras[85] = "捡了芝麻，丢了西瓜";
		arrayPalabras[86] = "解铃还须系铃人";
		arrayPalabras[87] = "病从口入，祸从口出";
		arrayPalabras[88] = "祸兮福所倚，福兮祸所伏";
		arrayPalabras[89] = "兼听则明，偏信则暗";
		arrayPalabras[90] = "五十步笑百步";
		arrayPalabras[91] = "车到山前必有路";
		arrayPalabras[92] = "日久见人心";
		arrayPalabras[93] = "水至清则无鱼，人至察则无徒";
		arrayPalabras[94] = "以其人之道,还治其人之身";
		arrayPalabras[95] = "宁为玉碎，不为瓦全";
		arrayPalabras[96] = "玉不琢,不成器";
		arrayPalabras[97] = "以子之矛，攻子之盾";
		arrayPalabras[98] = "水往底处流，人往高处走";
		arrayPalabras[99] = "城门失火，殃及池鱼";
		arrayPalabras[100] = "船到桥头自然直";
		arrayPalabras[101] = "大处着眼，小处着手";
		arrayPalabras[102] = "大智若愚";
		arrayPalabras[103] = "读书破万卷，下笔如有神";
		arrayPalabras[104] = "飞蛾投火";
		arrayPalabras[105] = "釜底抽薪";
		arrayPalabras[106] = "覆水难收";
		arrayPalabras[107] = "抱薪救火";
		arrayPalabras[108] = "各人自扫门前雪，莫管他人区上霜";
		arrayPalabras[109] = "积少成多，聚沙成塔";
		arrayPalabras[110] = "借花献佛";
		arrayPalabras[111] = "井水不犯河水";
		arrayPalabras[112] = "井底之蛙";
		arrayPalabras[113] = "酒香不怕巷深";
		arrayPalabras[114] = "涓涓之水，汇为江河";
		arrayPalabras[115] = "老骥伏枥，志在千里";
		arrayPalabras[116] = "老虎也有打盹时";
		arrayPalabras[117] = "老马识途";
		arrayPalabras[118] = "良药苦口利于病，忠言逆耳利于行";
		// Same saying as slot 14; repeats like this and the one at 164 matching 53 raise those
		// entries' odds within the 300.
		arrayPalabras[119] = "留得青山在，不怕没柴烧";
		arrayPalabras[120] = "虎落平阳被狗欺";
		arrayPalabras[121] = "猫哭老鼠假慈悲";
		arrayPalabras[122] = "明枪易躲，暗箭难防";
		arrayPalabras[123] = "明人不必细说";
		arrayPalabras[124] = "泥菩萨过河，自身难保";
		arrayPalabras[125] = "藕断丝连";
		arrayPalabras[126] = "旁观者清";
		arrayPalabras[127] = "抛砖引玉";
		arrayPalabras[128] = "南辕北辙";
		arrayPalabras[129] = "愚者千虑，必有一得";
		arrayPalabras[130] = "开源节流";
		arrayPalabras[131] = "看菜吃饭，量体裁衣";
		arrayPalabras[132] = "滥竽充数";
		arrayPalabras[133] = "鹊巢鸠占";
		arrayPalabras[134] = "热锅上的蚂蚁";
		arrayPalabras[135] = "曲高和寡";
		arrayPalabras[136] = "人有失足，马有失蹄";
		arrayPalabras[137] = "名落孙山";
		arrayPalabras[138] = "明珠暗投";
		arrayPalabras[139] = "任凭风浪起，稳坐钓鱼船";
		arrayPalabras[140] = "入港随湾，入乡随俗";
		arrayPalabras[141] = "如履薄冰";
		arrayPalabras[142] = "赔了夫人又折兵";
		arrayPalabras[143] = "蚍蜉撼树,可笑不自量";
		arrayPalabras[144] = "否极泰来";
		arrayPalabras[145] = "平时不烧香，急时抱佛脚";
		arrayPalabras[146] = "千夫所指，无疾而死";
		arrayPalabras[147] = "破釜沉舟";
		arrayPalabras[148] = "破镜重圆";
		arrayPalabras[149] = "骑虎难下";
		arrayPalabras[150] = "棋逢敌手";
		arrayPalabras[151] = "千里之行，始于足下";
		arrayPalabras[152] = "黔驴技穷";
		arrayPalabras[153] = "千里之堤，溃于蚁穴";
		arrayPalabras[154] = "强中自有强中手";
		arrayPalabras[155] = "浅尝辄止";
		arrayPalabras[156] = "强扭的瓜不甜";
		arrayPalabras[157] = "锲而不舍，金石可镂";
		arrayPalabras[158] = "情人眼里出西施";
		arrayPalabras[159] = "人非圣贤，孰能无过";
		arrayPalabras[160] = "人至察则无徒";
		arrayPalabras[161] = "人往高处走，水往低处流";
		arrayPalabras[162] = "仁者见仁，智者见智";
		arrayPalabras[163] = "瑞雪兆丰年";
		arrayPalabras[164] = "若要人不知，除非己莫为";
		arrayPalabras[165] = "塞翁失马，安知非福";
		arrayPalabras[166] = "三思而后行";
		arrayPalabras[167] = "生米煮成熟饭";
		arrayPalabras[168] = "上无片瓦，下无插针之地";
		arrayPalabras[169] = "胜败乃兵家常事";
		arrayPalabras[170] = "盛名之下，其实难负";
		arrayPalabras[171] = "世上无难事，只怕有心人";
		arrayPalabras[172] = "事不关己，高高挂起";
		arrayPalabras[173] = "树高千丈，落叶归根";
		arrayPalabras[174] = "树欲静而风不止";
		arrayPalabras[175] = "水中捞月";
		arrayPalabras[176] = "踏破铁鞋无觅处，得来全不费工夫";
		arrayPalabras[177] = "螳螂捕蝉，黄雀在后";
		arrayPalabras[178] = "螳臂当车";
		arrayPalabras[179] = "贪多必失";
		arrayPalabras[180] = "贪多嚼不烂";
		arrayPalabras[181] = "昙花一现";
		arrayPalabras[182] = "谈虎色变";
		arrayPalabras[183] = "听其言，观其行";
		arrayPalabras[184] = "守株待兔";
		arrayPalabras[185] = "寿比南山";
		arrayPalabras[186] = "殊途同归";
		arrayPalabras[187] = "熟能生巧";
		arrayPalabras[188] = "鼠目寸光";
		arrayPalabras[189] = "束手待毙";
		arrayPalabras[190] = "束之高阁";
		arrayPalabras[191] = "树大招风";
		arrayPalabras[192] = "树倒猢狲散";
		arrayPalabras[193] = "水到渠成";
		arrayPalabras[194] = "水滴石穿";
		arrayPalabras[195] = "水涨船高";
		arrayPalabras[196] = "水落石出";
		arrayPalabras[197] = "顺水推舟";
		arrayPalabras[198] = "顺藤摸瓜";
		arrayPalabras[199] = "他山之石，可以攻玉";
		arrayPalabras[200] = "四面楚歌";
		arrayPalabras[201] = "随波逐流";
		arrayPalabras[202] = "随声附和";
		arrayPalabras[203] = "随珠弹雀";
		arrayPalabras[204] = "同病相怜";
		arrayPalabras[205] = "同床异梦";
		arrayPalabras[206] = "同室操戈";
		arrayPalabras[207] = "同声相应，同气相求";
		arrayPalabras[208] = "同舟共济";
		arrayPalabras[209] = "偷鸡不成蚀把米";
		arrayPalabras[210] = "偷梁换柱";
		arrayPalabras[211] = "偷天换日";
		arrayPalabras[212] = "投桃报李";
		arrayPalabras[213] = "投鼠忌器";
		arrayPalabras[214] = "图穷匕见";
		arrayPalabras[215] = "兔死狗烹";
		arrayPalabras[216] = "兔死狐悲";
		arrayPalabras[217] = "兔子不吃窝边草";
		arrayPalabras[218] = "挖东墙补西墙";
		arrayPalabras[219] = "完璧归赵";
		arrayPalabras[220] = "玩火自焚";
		arrayPalabras[221] = "万事俱备，只欠东风";
		arrayPalabras[222] = "亡羊补牢，犹未为晚";
		arrayPalabras[223] = "望尘莫及";
		arrayPalabras[224] = "望梅止渴";
		arrayPalabras[225] = "为虎作伥";
		arrayPalabras[226] = "望眼欲穿望穿秋水";
		arrayPalabras[227] = "望子成龙";
		arrayPalabras[228] = "危如累卵";
		arrayPalabras[229] = "为人作嫁为他人作嫁衣裳";
		arrayPalabras[230] = "为渊驱鱼";
		arrayPalabras[231] = "未雨绸缪";
		arrayPalabras[232] = "味同嚼蜡";
		arrayPalabras[233] = "温故而知新";
		arrayPalabras[234] = "屋漏偏遭连夜雨";
		arrayPalabras[235] = "无病呻吟";
		arrayPalabras[236] = "卧薪尝胆";
		arrayPalabras[237] = "无事不登三宝殿";
		arrayPalabras[238] = "物极必反";
		arrayPalabras[239] = "物以类聚，人以群分";
		arrayPalabras[240] = "先下手为强";
		arrayPalabras[241] = "洗心革面";
		arrayPalabras[242] = "瞎子点灯白费蜡";
		arrayPalabras[243] = "瑕不掩瑜";
		arrayPalabras[244] = "献丑不如藏拙";
		arrayPalabras[245] = "笑里藏刀";
		arrayPalabras[246] = "卸磨杀驴";
		arrayPalabras[247] = "心如刀割";
		arrayPalabras[248] = "新官上任三把火";
		arrayPalabras[249] = "行成于思";
		arrayPalabras[250] = "悬崖勒马";
		arrayPalabras[251] = "削足适履";			
		arrayPalabras[252] = "雪上加霜";
		arrayPalabras[253] = "雪中送炭";
		arrayPalabras[254] = "迅雷不及掩耳";
		arrayPalabras[255] = "哑巴吃黄连，有苦说不出";
		arrayPalabras[256] = "揠苗助长";
		arrayPalabras[257] = "言多必失";
		arrayPalabras[258] = "言为心声";	
		arrayPalabras[259] = "掩耳盗铃";
		arrayPalabras[260] = "偃旗息鼓";
		arrayPalabras[261] = "阳春白雪";
		arrayPalabras[262] = "阳奉阴违";
		arrayPalabras[263] = "养虎伤身";
		arrayPalabras[264] = "养尊处优";
		arrayPalabras[265] = "野火烧不尽，春风吹又生";
		arrayPalabras[266] = "叶公好龙";
		arrayPalabras[267] = "夜长梦多";
		arrayPalabras[268] = "夜郎自大";
		arrayPalabras[269] = "一波未平，一波又起";
		arrayPalabras[270] = "千钧一发（一发千均）";
		arrayPalabras[271] = "一俊遮百丑";
		arrayPalabras[272] = "一懒百病生";
		arrayPalabras[273] = "一落千丈";
		arrayPalabras[274] = "一毛不拔";
		arrayPalabras[275] = "一日三秋";
		arrayPalabras[276] = "一物降一物";
		arrayPalabras[277] = "一叶知秋";
		arrayPalabras[278] = "移花接木";
		arrayPalabras[279] = "以邻为壑";
		arrayPalabras[280] = "以卵击石";
		arrayPalabras[281] = "因噎废食";
		arrayPalabras[282] = "饮水思源";
		arrayPalabras[283] = "有的放矢";
		arrayPalabras[284] = "饮鸩止渴";
		arrayPalabras[285] = "忧心如焚";
		arrayPalabras[286] = "有其父，必有其子";
		arrayPalabras[287] = "有福同享，有难同当";
		arrayPalabras[288] = "有心栽花花不开，无心插柳柳成荫";
		arrayPalabras[289] = "又要马儿跑，又要马儿不吃草";
		arrayPalabras[290] = "鱼目混珠";
		arrayPalabras[291] = "与虎谋皮";
		arrayPalabras[292] = "雨后春笋";
		arrayPalabras[293] = "玉不琢，不成器";
		arrayPalabras[294] = "玉石俱焚";
		arrayPalabras[295] = "欲盖弥彰";
		arrayPalabras[296] = "欲速则不达";		
		arrayPalabras[297] = "鹬蚌相争，渔翁得利";
		arrayPalabras[298] = "冤家路窄";
		// Last written slot, index 299. Slots from 300 up keep "" from cargoVectorPalabras, or
		// their earlier value if this loader is called directly.
		arrayPalabras[299] = "缘木求鱼";
	
	}
	
}
