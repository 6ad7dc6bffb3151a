package zallavo.gtpi.util;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * costruisco il flat di output a partire da una data fornitura e da 
 * una data lista di id
 * 
 */
public class OutputSplitFile {
	
	
	/**
	 * Read directly by the field classes in their setValue, so it must stay set until build() has
	 * finished.
	 */
	protected Fornitura _fornitura;
	protected Hashtable dichiarazioni;
	protected Hashtable comunicazioni;
	
	//l'oggetto viene settato nel metodo setElementsB
	protected Dichiarazione istanceDichiarazione = null;
	//l'oggetto viene settato nel metodo setElementsC
	protected Comunicazione istanceComunicazione = null;
	
	private static final boolean DEBUG_ON = false;
	private Hashtable _hashTracciatoA = null;
	private Hashtable _hashTracciatoB = null;
	private Hashtable _hashTracciatoC = null;
	private Vector _vectorTracciatoA = null;
	private Vector _vectorTracciatoB = null;
	private Vector _vectorTracciatoC = null;
	private Hashtable _hashPosition = null;
	//questa hashtable ha le seguenti caratteristiche:
	//chiave = istanza dichiarazione
	//valore = hashtable del tracciato B
	private Hashtable _hashRecordDichiarazioni = new Hashtable();
	//serve solo per fare il giro delle dichiarazioni
	protected Vector _vectorDichiarazioni = new Vector();
	//serve solo per fare il giro delle comunicazioni
	protected Vector _vectorComunicazioni = new Vector();
	
	//questa hashtable ha le seguenti caratteristiche:
	//chiave = istanza comunicazione
	//valore = hashtable del tracciato C
	private Hashtable _hashRecordComunicazioni = new Hashtable();
	private Vector _vectorRecordComunicazioni = new Vector();
	private Vector _vectorRecordDichiarazioni = new Vector();
	//vector con gli id delle dichiarazioni da scrivere nel file
	private Vector _idDichiarazioni = null;
	//progressivo record
	private int progressivo_record = 2;
	/**
	 * Every output record (A, B, C and Z) is exactly this many characters, including the trailing
	 * \r\n. scriviFlat_file cuts the whole text by this width, so a record of any other length
	 * shifts every later slice.
	 */
	private final int lung_tracciato = 1900;
	//	nome del file
	protected String _nameFile = "";
	//	id della nuova fornitura
	protected String _idNewFornitura = "";
	
	/** COSTRUTTORE
	 * @param  fornitura  fornitura selezionata 
	 * @param  idDichiarazioni  vector con gli id delle dichiarazioni da scrivere nel file
	 * nameFile nome del file da scrivere
	 * idNewFornitura nome dell id della nuova fornitura
	 */
	public OutputSplitFile(Fornitura fornitura, Vector idDichiarazioni, String nameFile, String idNewFornitura){
		// The fornitura and the id vector must be assigned before buildComunicazione and
		// buildDichiarazioni run, because both read them.
		_fornitura = fornitura;
		_idDichiarazioni = idDichiarazioni;
		_nameFile = nameFile;
		_idNewFornitura = idNewFornitura;
				
		//inizializzo le hashtable
		comunicazioni = buildComunicazione();
		// Each id is looked up here and in buildComunicazione above. An id missing from either map
		// gives a null value, which Hashtable.put rejects with a NullPointerException.
		dichiarazioni = buildDichiarazioni();
		
		//inizializzo l'hashTracciatoA
		buildTraceRecordA();
		dp("OutputSplitLoader --> eseguito buildTraceRecordA()");
		
		//inizializzo l'hashTracciatoB
		buildTraceRecordB();
		dp("OutputSplitLoader --> eseguito buildTraceRecordB()");
		//inizializzo l'hashTracciatoC
		buildTraceRecordC();
		dp("OutputSplitLoader --> eseguito buildTraceRecordC()");
		
		
	}//OutputSplitFile()
	
	
	
	
	
	/**costruisco il tracciato del record b
	 */
	private void buildTraceRecordB(){
		// Each field gets its own position map {start offset -> length}, because one shared map
		// would give every field the last position. buildRecordB copies stored strings and never
		// reads these maps.
		_hashPosition  = new Hashtable();
		_hashTracciatoB = new Hashtable();
		_vectorTracciatoB = new Vector();
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//PROTOCOLLO_TELEMATICO
		TypeRecord protocolloTelematico = new ProtocolloTelematico(this);
		_hashPosition.put(new Integer(22), new Integer(25));
		_hashTracciatoB.put(protocolloTelematico, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//MODELLO_DICHIARAZIONE MODELLO_DICHIARAZIONE
		TypeRecord modelloDichiarazione = new ModelloDichiarazione(this);
		_hashPosition.put(new Integer(47), new Integer(1));
		_hashTracciatoB.put(modelloDichiarazione, _hashPosition);

		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//DESCRIZIONE_DICHIARAZIONE
		TypeRecord descrizioneDichiarazione = new DescrizioneDichiarazione(this);
		_hashPosition.put(new Integer(48), new Integer(10));
		_hashTracciatoB.put(descrizioneDichiarazione, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//PF_PNF
		TypeRecord flagPfPnf = new FlagPfPnf(this);
		_hashPosition.put(new Integer(58), new Integer(1));
		_hashTracciatoB.put(flagPfPnf, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//CODICE_FISCALE_CONTR
		TypeRecord codiceFiscaleContr = new CodiceFiscaleContr(this);
		_hashPosition.put(new Integer(59), new Integer(16));
		_hashTracciatoB.put(codiceFiscaleContr, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//DENOMINAZIONE_CONTR
		TypeRecord denominazioneContr = new DenominazioneContr(this);
		_hashPosition.put(new Integer(75), new Integer(120));
		_hashTracciatoB.put(denominazioneContr, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//CODICE_FISCALE_DICH
		TypeRecord codiceFiscaleDich = new CodiceFiscaleDich(this);
		_hashPosition.put(new Integer(195), new Integer(16));
		_hashTracciatoB.put(codiceFiscaleDich, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//DENOMINAZIONE_DICH
		TypeRecord denominazioneDich = new DenominazioneDich(this);
		_hashPosition.put(new Integer(211), new Integer(120));
		_hashTracciatoB.put(denominazioneDich, _hashPosition);
		
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//INDIRIZZO_DICH
		TypeRecord indirizzoDich = new IndirizzoDich(this);
		_hashPosition.put(new Integer(331), new Integer(35));
		_hashTracciatoB.put(indirizzoDich, _hashPosition);
		
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//CAP_DICH
		TypeRecord capDich = new CapDich(this);
		_hashPosition.put(new Integer(366), new Integer(5));
		_hashTracciatoB.put(capDich, _hashPosition);
		
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//COMUNE_DICH
		TypeRecord comuneDich = new ComuneDich(this);
		_hashPosition.put(new Integer(371), new Integer(45));
		_hashTracciatoB.put(comuneDich, _hashPosition);
		
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//PROVINCIA_DICH
		TypeRecord provinciaDich = new ProvinciaDich(this);
		_hashPosition.put(new Integer(416), new Integer(2));
		_hashTracciatoB.put(provinciaDich, _hashPosition);
		
	}//buildTraceRecordB()
	
		
	/**costruisco il tracciato del record a
	 */
	private void buildTraceRecordA(){
		//azzero l'hashPosition
		_hashPosition = new Hashtable();
		//inizializzo l'hashTracciatoA
		_hashTracciatoA = new Hashtable();
		
		//TIPO RECORD
		TypeRecord tipoRecord = new TipoRecord(this);
		// Keys are 0-based start offsets and values are lengths. For example, the progressive at 1
		// for 5 ends at 6, where the filler starts. The last filler, at 1711 for 186, ends at
		// 1897, and the "A\r\n" added in buildRecordA brings the record to 1900.
		_hashPosition.put(new Integer(0), new Integer(1));
		_hashTracciatoA.put(tipoRecord, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//PROGRESSIVO RECORD
		TypeRecord record = new ProgressivoRecord(this);
		_hashPosition.put(new Integer(1), new Integer(5));
		_hashTracciatoA.put(record, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//FILLER
		TypeRecord filler = new Filler(this);
		// All fillers share one class, so each one is given its place explicitly. _order must be
		// unique among the A fields, and _numberFiller matches the length in its position map.
		filler._order = 3;
		filler._numberFiller = 9;
		_hashPosition.put(new Integer(6), new Integer(9));
		_hashTracciatoA.put(filler, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//modello
		TypeRecord modello = new Modello(this);
		_hashPosition.put(new Integer(15), new Integer(5));
		_hashTracciatoA.put(modello, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//FILLER
		TypeRecord fillerdue = new Filler(this);
		fillerdue._order = 5;
		fillerdue._numberFiller = 2;
		_hashPosition.put(new Integer(20), new Integer(2));
		_hashTracciatoA.put(fillerdue, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//CodFiscale Intermediario
		TypeRecord codFiscaleIntermediario = new CodFiscaleIntermediario(this);
		_hashPosition.put(new Integer(22), new Integer(16));
		_hashTracciatoA.put(codFiscaleIntermediario, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//sede intermediario
		TypeRecord sedeIntermediario = new SedeIntermediario(this);
		_hashPosition.put(new Integer(38), new Integer(3));
		_hashTracciatoA.put(sedeIntermediario, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//TipoOut_intermediario
		TypeRecord tipoOutIntermediario = new TipoOutIntermediario(this);
		_hashPosition.put(new Integer(41), new Integer(3));
		_hashTracciatoA.put(tipoOutIntermediario, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//id_fornitura
		TypeRecord idFornitura = new IdFornitura(this);
		_hashPosition.put(new Integer(44), new Integer(13));
		_hashTracciatoA.put(idFornitura, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//data_file
		TypeRecord dataFile = new DataFile(this);
		_hashPosition.put(new Integer(57), new Integer(8));
		_hashTracciatoA.put(dataFile, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//numero record b
		TypeRecord numeroRecordb = new NumeroRecordB(this);
		_hashPosition.put(new Integer(65), new Integer(3));
		_hashTracciatoA.put(numeroRecordb, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//numero record c
		TypeRecord numeroRecordc = new NumeroRecordC(this);
		_hashPosition.put(new Integer(68), new Integer(4));
		_hashTracciatoA.put(numeroRecordc, _hashPosition);
		
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//FILLER
		TypeRecord fillertre = new Filler(this);
		fillertre._order = 13;
		fillertre._numberFiller = 1608;
		_hashPosition.put(new Integer(72), new Integer(1608));
		_hashTracciatoA.put(fillertre, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//Protocollo Invio
		TypeRecord protocolloInvio = new ProtocolloInvio(this);
		_hashPosition.put(new Integer(1680), new Integer(17));
		_hashTracciatoA.put(protocolloInvio, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//Versione Modulo
		TypeRecord versioneModulo = new VersioneModulo(this);
		_hashPosition.put(new Integer(1697), new Integer(6));
		_hashTracciatoA.put(versioneModulo, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//Data Versione
		TypeRecord dataVersione = new DataVersione(this);
		_hashPosition.put(new Integer(1703), new Integer(8));
		_hashTracciatoA.put(dataVersione, _hashPosition);
		
		//azzero l'hashPosition
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//FILLER
		TypeRecord fillerquattro = new Filler(this);
		fillerquattro._numberFiller = 186;
		fillerquattro._order = 17;
		_hashPosition.put(new Integer(1711), new Integer(186));
		_hashTracciatoA.put(fillerquattro, _hashPosition);
				
	}//buildTraceRecordA()
	
	
	/**costruisco il tracciato del record c
	 */
	private void buildTraceRecordC(){
		
		// This is also called after each comunicazione, so the next one gets new TypeRecord
		// instances while the filled ones stay stored in _hashRecordComunicazioni.
		_hashPosition = new Hashtable();
		_hashTracciatoC = new Hashtable();
		_vectorTracciatoC = new Vector();
		
		//NUMERO_COMUNICAZIONE
		TypeRecord numeroComunicazione = new NumeroComunicazione(this);
		_hashPosition.put(new Integer(50), new Integer(13));
		_hashTracciatoC.put(numeroComunicazione, _hashPosition);
		_vectorTracciatoC.addElement(numeroComunicazione);
	}//buildTraceRecordC()	
	
	
		
	//inizializzo il tracciato
	private void setElementsA(){
		// Hashtable key order is unspecified, so each setValue must work without any other field
		// having been set first.
		Enumeration numberKeys = _hashTracciatoA.keys();
		while(numberKeys.hasMoreElements()){
			//parto dall'inizio per i vari set
			TypeRecord record = (TypeRecord)numberKeys.nextElement();
			//metto i valori nei singoli record
			record.setValue();

		}
	}//setElementsA()
	
	
	
	private void setElementsC(){
		/*
		*	a questo punto l'hashtable è completa deve essere fatto un put nella
		*	di tutto cio
		*/
		Enumeration num = comunicazioni.elements();
		// istanceComunicazione is set before the field loop so that setValue, which receives only
		// this object, can reach the current comunicazione. It is cleared afterwards.
		while(num.hasMoreElements()){
			
			//prendo l'istanza della comunicazione
			istanceComunicazione = (Comunicazione)num.nextElement();
			
			//lo metto in un enumeration singolo
			Enumeration single = _hashTracciatoC.keys();
			while(single.hasMoreElements()){
				//metto un singolo elemento dentro l'hashtable
				TypeRecord record = (TypeRecord)single.nextElement();
				//chiamo il metodo per settare questo record e relativa posizione
				//istance relativa a questa comunicazione
				record.setValue();
			}
			//a questo punto ho gli elementi a questo livello
			//cioe dentro la comunicazione...faccio un metodo extra per 
			//la costruzione di RecordC
			//isert nell'hashtable questa hashtable di cui sopra
			Hashtable appo = new Hashtable();
			// appo ends up as the same table as _hashTracciatoC, holding the TypeRecords just
			// filled. The rebuild below gives _hashTracciatoC a new table, so the next iteration
			// does not touch the stored one.
			appo = _hashTracciatoC;
			_hashRecordComunicazioni.put(istanceComunicazione,appo);
			//riporto a NULL l'oggetto comunicazione per settare il prossimo
			istanceComunicazione = null;
		
			//ricostruisco l'hashTracciatoC
			buildTraceRecordC();
		}//while num.hasmoreElement()
	}//setElementsC()
	
	
	//inizializzo il tracciato
	private void setElementsB(){
		
		//istanceDichiarazione è uno dei membri della classe
		Enumeration num = dichiarazioni.elements();
		while(num.hasMoreElements()){
			//prendo l'istanza della dichiarazione
			istanceDichiarazione = (Dichiarazione)num.nextElement();
			
			//lo metto in un enumeration singolo
			Enumeration single = _hashTracciatoB.keys();
			while(single.hasMoreElements()){
				//metto un singolo elemento dentro l'hashtable
				TypeRecord record = (TypeRecord)single.nextElement();
				//chiamo il metodo per settare questo record e relativa posizione
				//istance relativa a questa dichiarazione
				record.setValue();
			}
			//a questo punto ho gli elementi a questo livello
			//cioe dentro la dichiarazione...faccio un metodo extra per 
			//la costruzione di RecordB
			//isert nell'hashtable questa hashtable di cui sopra
			Hashtable prova = new Hashtable();
			// prova is the same table as _hashTracciatoB. The next declaration is kept from
			// overwriting it only because buildTraceRecordB below creates a new table and new
			// instances.
			prova = _hashTracciatoB;
			_hashRecordDichiarazioni.put(istanceDichiarazione,prova);
			//riporto a NULL l'oggetto dichiarazione per settare il prossimo
			istanceDichiarazione = null;
		
			//ricostruisco l'hashTracciatoB
			buildTraceRecordB();
		}//while num.hasmoreElement()		
	}//setElementsB()
	
	/**
	 * buildRecordA reads only the values that setElementsA stores, so this must run before any
	 * record string is built.
	 */
	private void setElements(){
		//setto i valori di record A
		setElementsA();
		dp("setElements --> eseguito metodo setElementsA");		
		//setto i valori di record B
		setElementsB();
		dp("setElements --> eseguito metodo setElementsB");
		//setto i valori di record C
		setElementsC();
		dp("setElements --> eseguito metodo setElementsC");
		
	}//setElements()
	
	
	/**costruisco il flat_file
	 */
	public void build() throws Exception {
		
		//costruisco gli elementi
		setElements();
		dp("build --> eseguito metodo setElements");
		//passo alla costruzione della stringa del singolo record completo
		String stringaFinale = "";
		// Record A must come first, because scriviFlat_file writes the first 1900 characters as
		// record A. The C records in the file come from the stored strings in buildRecordB, not
		// from the maps filled in setElementsC.
		String recordA = buildRecordA();
		dp("build --> RecordA---->"+recordA);
		// progressivo_record is never reset, so a second build() on the same object numbers its
		// records after those of the first run.
		String recordB = buildRecordB();
		dp("build --> RecordB---->"+recordB);
		stringaFinale = recordA +recordB;
		dp("build -->stringaFinale.size()---->"+stringaFinale.length());
		//scrivo il tutto nel flat_file
		scriviFlat_file(stringaFinale);
		
		
	}//build
	
	
	private Hashtable buildDichiarazioni(){
		/*partendo dal bean della fornitura mi costruisco un
		 * Hashtable di ids di dichiarazioni che debbono essere splittate
		 */
		Hashtable build = new Hashtable();
		//ho il vector _idDichiarazioni
		for (int i=0; i<_idDichiarazioni.size(); i++){
			// _vectorDichiarazioni keeps the order of the requested ids, and that order fixes the
			// order of the B records in the file. A duplicate id keeps one Hashtable entry but
			// appears twice in the vector, so its B and C records are written twice.
			String element = (String)_idDichiarazioni.elementAt(i);
			//prendo la singola dichiarazione
			Dichiarazione objDichiarazione = (Dichiarazione)_fornitura.getDichiarazioni().get(element);
			//fillo l'hashtable
			build.put(element,objDichiarazione);
			//costruisco un opportuno vector
			_vectorDichiarazioni.addElement(objDichiarazione);
			
		}
		return build;
	}//buildDichiarazioni();
	
	
	
	private Hashtable buildComunicazione(){
		/*partendo dal bean della fornitura mi costruisco un
		 * Hashtable delle comunicazioni relative agli ids da splittare
		 */
		Hashtable build = new Hashtable();
		//ho il vector _idDichiarazioni
		for (int i=0; i<_idDichiarazioni.size(); i++){
			String element = (String)_idDichiarazioni.elementAt(i);
			//prendo la singola comunicazione
			Comunicazione objComunicazioni = (Comunicazione)_fornitura.getComunicazioni().get(element);
			//fillo l'hashtable
			build.put(element,objComunicazioni);
			//costruisco un opportuno vector
			_vectorComunicazioni.addElement(objComunicazioni);
		}
		return build;
	}//buildComunicazione();
	
	//costruisco la stringa del tracciato A
	private String buildRecordA(){
		
		/*questo metodo costruisce una stringa formattata 
		 * con tutti la stringa relativa ai singoli record in
		 * ingresso
		 */
		String stringBuild = "";
		String StringaA = "";
		//List l'hashTableA
		Hashtable hashTypeRecord = new Hashtable();
		//riempio una Table
		Enumeration numberKeys = _hashTracciatoA.keys();
		// Fields are keyed by order(), so two fields with the same order leave only one value.
		while(numberKeys.hasMoreElements()){
			//parto dall'inizio per i vari set
			TypeRecord record = (TypeRecord)numberKeys.nextElement();
			dp(" record.order() "+record.order());
			dp(" record.class() "+record.getClass());
			//prendo l'order del TypeRecord
			Integer number = new Integer(record.order());
			//prendo la stringa del TypeRecord
			String stringValue = new String(record.getValue());
			dp(" stringValue "+stringValue+"*");
			//inserisco nell'hashtable
			hashTypeRecord.put(number,stringValue);
		}//while enuKeys
		
		//recupero tutte i typeRecord ordinati
		Enumeration numberElement = hashTypeRecord.keys();
		dp(" numberElement "+numberElement);
		// Orders are read as 1, 2, ..., n, where n is the number of fields, so the 17 A fields
		// must use exactly 1 to 17. A gap makes get return null, and valueClass.length() then
		// throws a NullPointerException.
		for(int jj=0; numberElement.hasMoreElements();jj++){
			Integer number = new Integer(jj+1);
			String valueClass = (String)hashTypeRecord.get(number);
			dp(" stringa lunghezza elemento "+valueClass.length());
			stringBuild = stringBuild+valueClass.toString();
			//l'enumeration serve solo a contare gli elementi
			numberElement.nextElement();
			dp(" jj "+jj);
		}
		dp(" stringa "+stringBuild);
		dp(" stringa lunghezza"+stringBuild.length());
		//aggiungo l'identificativo del record A
		stringBuild = stringBuild+"A\r\n";
		//a questo punto ho la build della di un Id A
		return stringBuild;
	}//buildRecordA()
	
	
	
	
	//costruisco la stringa B+C
	private String buildRecordB(){
		
		String recordString = "";
		//prendo i vectorDichiarazioni
		Enumeration element = _vectorDichiarazioni.elements();
		Enumeration elementZ= _fornitura.hashContenitoreB.elements();

		String stringaC ="";
		String stringaB ="";
		String stringTot ="";
		String stringaAppo ="";
		String stringaZ ="";
		String stringprogr = "";
		while(element.hasMoreElements()){
			Dichiarazione dich = (Dichiarazione)element.nextElement();
			//recupero la stringaB della dichiarazione
			stringaB = (String)_fornitura.hashStringB.get(dich.getId());
			stringaAppo = stringaB;
			// The counter starts at 2, so the first B record is numbered 00002. Record A takes its
			// progressive from the header, not from this counter.
			stringprogr = riempiCampoProgressivo(progressivo_record++);
			// The first six characters of the stored record are replaced: 1 for "B", 5 for the
			// progressive, 1892 for substring(6, 1898) and 2 for \r\n, giving 1900.
			stringaB = "B"+stringprogr+stringaAppo.substring(6,lung_tracciato-2)+"\r\n";
			//metto insieme le altre stringhe C
			//recupero il vectorC
			Vector vectorC = (Vector)_fornitura.hashContenitoreB.get(dich.getId());
			stringaC ="";
			for (int i=0; i<vectorC.size(); i++){
				//recupero la singola stringa C
				stringaAppo = (String)vectorC.elementAt(i);
				//accodo la stringa C
				stringaC=stringaC+"C"+riempiCampoProgressivo(progressivo_record++)+(stringaAppo.substring(6,lung_tracciato-2))+"\r\n";
			}
			
		stringTot=stringTot+stringaB+stringaC;

		}//while
		
		//la stringa Z viene prelevata dal bean
		stringaAppo = _fornitura.recordZ;
		//setto la stringaZ
		stringaZ = "Z"+riempiCampoProgressivo(progressivo_record++)+stringaAppo.substring(6,lung_tracciato-2)+"\r\n";
		// Z always takes the last number, so after this call progressivo_record is one past the
		// number of the Z record.
		return stringTot+stringaZ;
	}//buildRecordB()
	
	/**
	 * Left-pads to 5 digits, so 7 becomes "00007". From 100000 upward ind_max is negative, nothing
	 * is padded, and the six digits make the record 1901 characters long.
	 */
	private String riempiCampoProgressivo(int progressivo){
		
		String ss = Integer.toString(progressivo);
		int ind_max =5 - ss.length();
		for (int i=1; i<= ind_max; i++){
			ss = "0"+ss;
		}
		dp("progressivo formattato--->"+ss);
		return ss;
				
	}
	
	
	
	private void scriviFlat_file(String stringaTotale)throws Exception{
		/*scrittura su fileSystem, un record di lung_tracciato caratteri alla volta
		*/
	
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(Costants.getPathSubForniture()+_nameFile)));

		try{
			int jj;
			dp("progressivo_record-->"+progressivo_record);
			// Writes progressivo_record - 1 slices of 1900 characters. For example, one
			// dichiarazione with two C records gives B=2, C=3 and 4, Z=5, and leaves the counter
			// at 6, so 5 slices are written: A, B, C, C, Z. A text shorter than that throws
			// StringIndexOutOfBoundsException.
			for (int i=0; i<progressivo_record-1; i++){
				jj = i *lung_tracciato;
				int hh = (i+1)*lung_tracciato;

				out.write(stringaTotale.substring(jj,hh));
				out.flush();
			}
			return ;
		}catch (Exception ex){
			ex.printStackTrace();
			// The caller receives an Exception with no message or cause; the stack trace goes only
			// to standard error.
			throw new Exception();
		}
		finally{
			//chiudo lo stream
			out.close();
		}
	}//scriviFlat_file
	
	
	private String buildRecordC(){
		String recordString = "";
		//prendo i vectorComunicazioni
		Enumeration element = _vectorComunicazioni.elements();
		while(element.hasMoreElements()){
			//singolo elemento del vectorComunicazioni
			Comunicazione _singleVectorComunicazioni = (Comunicazione)element.nextElement();
			//voglio la stringaC di questo elemento
			//mi ricavo la singolaHashRecordComunicazioni
			Hashtable _singleRecord = (Hashtable)_hashRecordComunicazioni.get(_singleVectorComunicazioni);
			//ora ho una Hashtable con chiavi
			//i tipo record
			//e valori la loro posizione
			Enumeration campi = _singleRecord.keys();
			while(campi.hasMoreElements()){
				//ho il TypeRecord su cui fare il getValue()
				TypeRecord record = (TypeRecord)campi.nextElement();
				recordString = recordString+ record.getValue();
			}
			
		}//while		
		return recordString;
	}//buildRecordC
	
	
	
	/**
	 * DEBUG_ON is a compile-time false, so nothing is printed, but callers still build the message
	 * strings.
	 */
	private void dp(String message){
		if (DEBUG_ON){ 
			System.out.println("OutputSplitFile --> "+message);
		}
	}


}//OutputSplitFile
