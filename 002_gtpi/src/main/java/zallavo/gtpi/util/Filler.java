/*
 * Holds a record value made of spaces, one for each unit of the inherited _numberFiller.
 */
package zallavo.gtpi.util;

class Filler extends TypeRecord{
	
	String _value="";
	private OutputSplitFile _splitFile;
	
	public Filler(OutputSplitFile splitFile){
		this._splitFile=splitFile;
	}	
	
	/**
	 * Appends to the current value, so each call adds _numberFiller more spaces.
	 */
	public void setValue(){	
		for(int i=0; i<_numberFiller;i++){
			_value=_value +" ";
		}
	}
	
	public String getValue(){
		return _value;
	}

	public int order(){
		return _order;
	}
}
