package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * A Buffer is an extensible byte array that can be used either as a raw
 * byte array, or as an InputStream/OutputStream for streaming I/O.
 *
 * <p>It keeps separate read, write and end (committed data) indices, so
 * data can be written, committed and read back, and portions can be
 * re-read by resetting the read index.
 *
 * <p>The putX methods call ensureCapacity themselves and grow the buffer
 * when the capacity increment allows it; the getX methods throw an
 * IndexOutOfBoundsException when reading beyond the committed data.
 *
 * <p>Note that Buffer indices are relative to an internal start offset.
 * start() should be used to retrieve this offset when accessing the raw
 * data returned by data().
 */
public
final class Buffer implements Constants
{
	private static final boolean	UNLIMITED=true;
	private static final boolean	LIMITED=false;
	
	private static final Ref		NULLREF=new Ref(0);	// empty reference
	
	/** Use to indicate that a length field in a buffer is undefined */
	public static final int			UNDEFINED=Integer.MIN_VALUE;

	/** Shared empty buffer whose capacity increment cannot be changed */
	public static final Buffer		EMPTY_RO=new Buffer(0,0);

	private Ref	ref;			// reference to raw buffer

	private boolean			unlimited;		// true if the raw array may be grown in place

	/** This is the internal start position for all buffer indices */
	private int				start;
	
	private int			limit;			// constrains any internal change of "ref"
	/**
	 * ri, wi, ei and limit are absolute positions in ref.buffer that include start; the public
	 * accessors subtract start.
	 */
	private int			ri;				// read index 0..wi
	private int			wi;				// write index 0..limit
	private int			ei;				// end index 0..wi

	/** Amount added to "limit" when the buffer needs resizing.
	 *  If <=0, buffer cannot be resized ! */
	private int			capInc;
	
	/*-------------------------------------------------------------------
	 * Common - service indices
	 */
	public
	String toHex(int index, int len)
	{
		StringBuffer buf=new StringBuffer();
		int i=index+start;
		int end=i+len;
		while (i<end) {
			int b=ref.buffer[i]&0xFF;
			buf.append(Character.forDigit((b>>>4),16));	// ensure high nibble only
			buf.append(Character.forDigit((b&0x0F),16));
			// Row breaks follow absolute positions in the raw array, after each position whose
			// value modulo 16 is 15.
			buf.append((((i++)%16)==15) ? '\n' : ' ');
		}
		if ((len%16)!=0)
			buf.append('\n');
		return buf.toString();
	}
	
	public
	String debug()
	{
		return new StringBuffer("Buffer=").append(this)
			.append("\nref=").append(ref)
			.append("\nref.buffer=").append(ref.buffer)
			.append("\nunlimited=").append(unlimited)
			.append("\nstart=").append(start)
			.append("\nri=   ").append(ri)
			.append("\nei=   ").append(ei)
			.append("\nwi=   ").append(wi)
			.append("\nlimit=").append(limit)
			.append("\ncapInc=").append(capInc)
			.append("\ncontents=\"").append(new String(ref.buffer,0,start,limit-start)).append("\"")
			.toString();
	}

	/*-------------------------------------------------------------------
	 * Public - service methods
	 */

	/** Check that user can read the specified number of bytes,
	 * called from the getX methods.
	 */
	private
	void checkAvailable(int want)
	{
		// Only committed data up to ei can be read; bytes written but not yet committed are
		// rejected.
		if ((ri+want)>ei) {
			throw new IndexOutOfBoundsException("Read exceeds data committed to the buffer");
		}
	}

	/** Check that the passedIndex and passedLength parameters are valid
	 * relative to our "start" index.
	 * assuming that we have a valid "start" index.
	 */
	private
	final void checkIndexLength(int passedIndex, int passedLength)
	{
		int i=start+passedIndex;
		int end=i+passedLength;
		if ((passedIndex<0)||(passedLength<0))
			throw new IllegalArgumentException(new StringBuffer("Negative buffer indices: ")
				.append(passedIndex).append(", ").append(passedLength).toString());
		if ((i>limit)||(end>limit))
			throw new IndexOutOfBoundsException(new StringBuffer("Buffer indices out of bounds: ")
				.append(i).append(", ").append(end).append(" > ").append(limit).toString());
	}
	/** Check that the passedIndex parameter is valid relative to our "start" index.
	 */
	private
	final void checkIndex(int passedIndex)
	{
		checkAbsIndex(start+passedIndex);
	}
	/** Check that the passedIndex parameter is an absolute internal, valid index. */
	private
	final void checkAbsIndex(int passedIndex)
	{
		// An index equal to limit is accepted, marking the position just past the last byte.
		if ((passedIndex<start)||(passedIndex>limit))
			throw new IndexOutOfBoundsException(new StringBuffer("Buffer index out of bounds: ")
				.append(passedIndex).toString());
	}

	/** Returns the object other readers/writers of the buffer lock on */
	public
	Object getLockObject()
	{
		return ref;
	}

	/** Ensure we can tack on the required bytes to the end of the buffer. */
	public
	void ensureCapacity(int required)
	{
		int capRequired;
		if ((capRequired=wi+required)<=limit)
			;
		else if (unlimited)
		{
			// The Ref may be shared with other Buffers, so limit is refreshed from the current
			// array first; if another sharer already grew it, no copy is needed here.
			if (capRequired>(limit=this.ref.buffer.length)) {
				if (capInc<=0)	// no resize
					throw new IndexOutOfBoundsException("Cannot resize buffer");
				if ((limit+=capInc)<capRequired) {
					limit=capRequired;
				}
				// Growing replaces the array inside the Ref, so every Buffer holding this Ref sees
				// the new array. Example: array length 64, wi 60, required 10, capInc 64 gives
				// capRequired 70 and a new array of 128.
				byte[] buffer=new byte[limit];
				System.arraycopy(this.ref.buffer,0,buffer,0,this.ref.buffer.length);
				this.ref.buffer=buffer;
			}
		}
		else	// copy the data from "start" into a new, unshared buffer
		{
			if (capInc<=0)	// no resize
				throw new IndexOutOfBoundsException("Cannot resize buffer");
			if ((limit+=capInc)<capRequired) {
				limit=capRequired;
			}
			// A limited view must not resize an array it shares, so only bytes start..wi move into
			// a private Ref and all indices are rebased to zero. Example: start 10, wi 30, limit
			// 30, required 5, capInc 64 gives an 84-byte array with wi 20 and limit 84.
			Ref save=new Ref(limit-start);
			System.arraycopy(this.ref.buffer,start,save.buffer,0,wi-start);
			this.ref=save;
			limit-=start;
			ri-=start; wi-=start; ei-=start;			// adjust internal indices back to zero
			start=0;
			unlimited=true;
		}
	}

	/*-------------------------------------------------------------------
	 * Object overrides
	 */

	/** Provided for debugging */
	public
	String toString()
	{
		return new StringBuffer("[start=").append(start)
			.append(" ri=").append(ri)
			.append(" wi=").append(wi)
			.append(" ei=").append(ei)
			.append(" limit=").append(limit)
			.append(" capInc=").append(capInc)
			.append(unlimited? " UNLIM " : " LIM ")
			.append("ref=").append(ref)
			.append(" length=").append(ref.buffer.length)
			.append("]")
			.toString();
	}

	/*-------------------------------------------------------------------
	 * Public - management overrides
	 */

	/** Return the capacity increment, which effectively is the minimum
	 * number of bytes by which the buffer will grow if needed.
	 */
	public
	int capacityIncrement()
	{
		return capInc;
	}

	/** Reset the minimum number of bytes by which the buffer will
	 * grow if additional capacity is needed.
	 */
	public
	int setCapacityIncrement(int capInc)
	{
		// The shared empty buffer keeps its increment of 0, so any write to it throws.
		if (this==EMPTY_RO)
			throw new SecurityException("Cannot change capacity increment on ibm.util.Buffer.EMPTY_RO");
		int old=this.capInc;
		this.capInc=capInc;
		return old;
	}

	/** Raise the minimum number of bytes by which the buffer will
	 * grow if additional capacity is needed, setting the raise
	 * if necessary.
	 */
	public
	int raiseCapacityIncrement(int capInc)
	{
		if (this==EMPTY_RO)
			throw new SecurityException("Cannot change capacity increment on ibm.util.Buffer.EMPTY_RO");
		if (capInc>this.capInc)
			this.capInc=capInc;
		return this.capInc;
	}

	/*-------------------------------------------------------------------
	 * Public - share/copy methods
	 */

	public
	void copy(Buffer other)
	{
		int otherStart=other.start;
		Ref ref=other.ref;
		this.start=0;
		this.limit=other.limit-otherStart;
		this.ei=other.ei-otherStart;
		this.ri=other.ri-otherStart;
		this.wi=other.wi-otherStart;
		this.ref=new Ref(limit);
		this.unlimited=true;
		// The new Ref is private; bytes start..limit of the other buffer are copied and all
		// indices are rebased to zero.
		System.arraycopy(ref.buffer,otherStart,this.ref.buffer,0,limit);
	}

	public
	synchronized
	void copy(Buffer other, int index, int length)
	{
		other.checkIndexLength(index,length);
		int otherStart=other.start+index;
		Ref ref=other.ref;
		// The copy is readable at once: ri and wi are 0 and ei is length, so the next write
		// overwrites from index 0.
		this.ri=this.wi=this.start=0;
		this.ei=this.limit=length;
		this.ref=new Ref(limit);
		System.arraycopy(ref.buffer,otherStart,this.ref.buffer,0,limit);
	}

	public
	void share(Buffer other)
	{
		this.start=other.start;
		this.limit=other.limit;
		this.ri=other.ri;
		this.wi=other.wi;
		this.ei=other.ei;
		this.ref=other.ref;
		// Both Buffers now hold the same Ref, so growth by either replaces the array for both.
		this.unlimited=other.unlimited;
	}

	public
	void share(Buffer other, int index, int length)
	{
		other.checkIndexLength(index,length);
		this.start=other.start+index;
		this.limit=this.start+length;
		this.ri=this.wi=this.start;
		// ei is the view's end, so all its bytes are readable, while writes overwrite them from
		// the view's start.
		this.ei=this.wi+length;
		this.ref=other.ref;
		// LIMITED makes a write that needs more room copy the data out instead of growing the
		// other buffer's array.
		this.unlimited=LIMITED;
	}
	public
	void share(byte[] buffer)
	{
		this.ref=new Ref(buffer);
		this.ri=this.wi=this.ei=this.start=0;
		this.limit=buffer.length;
		this.unlimited=UNLIMITED;
	}
	public
	void share(byte[] buffer, int wi, int length)
	{
		this.ref=new Ref(buffer);
		this.ri=this.wi=this.start=wi;
		this.ei=wi+length;
		this.limit=buffer.length;
		this.unlimited=LIMITED;
	}

	/*-------------------------------------------------------------------
	 * Public - set/moveX methods
	 */

	/** Set a new read index.
	 */
	public
	void setReadIndex(int index)
	{
		checkAbsIndex(start+index);
		this.ri=start+index;
	}

	/** Set a new write index.
	 */
	public
	void setWriteIndex(int index)
	{
		checkAbsIndex(start+index);
		this.wi=start+index;
	}

	/** Set a new end index e.g. for a short buffer we pre-reserved as long.
	 */
	public
	void setLength(int length)
	{
		checkAbsIndex(start+length);
		this.ei=start+length;
	}

	/** Add to read index.
	 */
	public
	int moveReadIndex(int add)
	{
		int newri;
		checkAbsIndex(newri=ri+add);
		ri=newri;
		return newri-start;
	}

	/** Add to write index.
	 */
	public
	int moveWriteIndex(int add)
	{
		int newwi;
		checkAbsIndex(newwi=wi+add);
		wi=newwi;
		return newwi-start;
	}

	/** Add to length.
	 */
	public
	void moveLength(int add)
	{
		int newei;
		checkAbsIndex(newei=ei+add);
		ei=newei;
	}

	/*-------------------------------------------------------------------
	 * Public - queries
	 */

	/** Returns number of bytes available to be read (i.e. committed data)
	 */
	public
	int available()
	{
		return ei-ri;
	}

	/** Returns the length (i.e. committed data) for this buffer
	 */
	public
	int length()
	{
		return ei-start;
	}

	/** Returns the index position of the current read index
	 */
	public
	int readIndex()
	{
		return ri-start;
	}

	/** Returns the index position of the current write index
	 */
	public
	int writeIndex()
	{
		return wi-start;
	}

	/*-------------------------------------------------------------------
	 * Public - access to our raw buffers
	 */

	/** Returns the number of bytes that can be written to the buffer without resize.
	 */
	public
	int canWrite()
	{
		if (!unlimited)
			return limit-wi;
		// Another Buffer sharing this Ref may have replaced its array with a larger one.
		limit=ref.buffer.length;	// raw buffer may have grown
		return limit-wi;
	}

	/** Returns the internal start offset of the buffer indices.
	 * The "start" variable is zero unless the buffer shares part of
	 * another buffer or array.
	 */
	public
	int start()
	{
		return start;
	}

	/** Returns our raw read buffer.
	 * NB: beware of pre-initialised buffer regions; use available() and readIndex() !
	 * WARNING: do not specify the return of this method into other buffer.share methods
	 * unless you're sure that the "available()" length is set.
	 */
	public
	byte[] data()
	{
		return ref.buffer;
	}

	/** Blocks the calling thread until the requested amount of
	 *  data has been written to this buffer.
	 */
	public
	void canRead(int wanted)
	{
		// Unsynchronized fast path: returns at once when enough bytes are already written.
		if ((ri+wanted)<=wi)
			return;
		synchronized (this) {
			// Waits on wi, not ei, so written but uncommitted bytes end the wait.
			// commitWrite(true) wakes one waiter, and interrupts are ignored while the loop
			// re-checks.
			while ((ri+wanted)>wi) {
				try { wait(); } catch (InterruptedException e) { ; }
			}
		}
	}

	/*-------------------------------------------------------------------
	 * Public - notifications
	 * Called after data is written to the buffer through a raw memory pointer
	 * obtained from "data()".
	 */

	/** Committed data is ready to be read.  Any pending reads blocked
	 *  are notified of new data.
	 */
	public
	int commitWrite(boolean notify)
	{
		ei=wi;
		if (notify)
			synchronized (this) { notify(); }
		return ei-ri;
	}

	/** Commits the written data and moves the write index back to start.
	 */
	public
	int written()
	{
		ei=wi;
		// ri is left as is, so committed data stays readable while new writes start again at
		// start.
		wi=start;
		return ei-ri;
	}

	/*-------------------------------------------------------------------
	 * Public - recharge under same reference
	 */

	/** Commits the written data and moves the read and write indices
	 *  back to start.
	 */
	public
	int resetRWIndices()
	{
		ei=wi;
		ri=wi=start;
		return ei-start;
	}

	/*-------------------------------------------------------------------
	 * Public - security
	 */

	/** Scrub data between "start" and "limit".
	 * This does not scrub data beyond the limit of the buffer.
	 */
	public
	void scrubData()
	{
		byte[] buffer=ref.buffer;
		for (int i=start;i<limit;)
			buffer[i++]=0;
	}

	/*-------------------------------------------------------------------
	 * Public - InputStream/OutputStream wrappers
	 */

	/** Returns an input stream reading from this buffer. */
	public
	InputStream makeInputStream()
	{
		return new BufferInputStream(this);
	}
	/** Returns an output stream writing to this buffer. */
	public
	OutputStream makeOutputStream()
	{
		return new BufferOutputStream(this);
	}

	/*-------------------------------------------------------------------
	 * Public - buffer operations
	 */

	/** Returns the distance between an index in this buffer and an
	 * index in another buffer sharing the same raw data.
	 * @return Integer.MIN_VALUE if the buffers don't share their data
	 */
	public
	int indexDistance(int myIndex, Buffer other, int otherIndex)
	{
		if (this.ref!=other.ref)			// common reference ?
			return Integer.MIN_VALUE;
		// Example: this.start 10, myIndex 2, other.start 4, otherIndex 20 gives 24-12=12.
		// Integer.MIN_VALUE equals UNDEFINED.
		return otherIndex+other.start-(myIndex+this.start);
	}

	/** Returns whether both buffers share the same raw data.
	 */
	public
	boolean sharesWith(Buffer other)
	{
		if (this.ref!=other.ref)			// common reference ?
			return false;
		return true;
	}

	/** Compare available data in the buffers.
	 * Returns the difference of the first differing bytes, or else the
	 * difference of the available lengths.
	 */
	public
	int compare(Buffer other)
	{
		// Only the shorter available length is compared; when all those bytes match, the result is
		// the length difference.
		int difference=this.available()-other.available();
		int length=(difference<0) ? this.available() : other.available();
		int i=this.ri;
		int j=other.ri;
		byte[] buffer1=ref.buffer;
		byte[] buffer2=other.ref.buffer;
		int diff;
		while (length-->0) {
			// Bytes are compared as signed values, so 0x80 sorts below 0x7F; the difference there
			// is -128-127=-255.
			if ((diff=buffer1[i++]-buffer2[j++])!=0)
				return diff;
		}
		return difference;
	}

	/*-------------------------------------------------------------------
	 * Public - getting data *from* the buffer
	 */

	/** Skip the specified number of bytes */
	public
	void skipData(int size)
	{
		checkAvailable(size);
		ri+=size;
	}

	/** Returns the next byte */
	public
	byte getByte()
	{
		checkAvailable(1);
		return ref.buffer[ri++];
	}

	/** Return the specified number of bytes */
	public
	void getBytes(byte[] buffer)
	{
		int len=buffer.length;
		checkAvailable(len);
		System.arraycopy(ref.buffer,ri,buffer,0,len);
		ri+=len;
	}

	/** Return the specified number of bytes */
	public
	byte[] getBytes(int len)
	{
		// A negative len fails at allocation, before the available check.
		byte[] buffer=new byte[len];
		len=buffer.length;
		checkAvailable(len);
		System.arraycopy(ref.buffer,ri,buffer,0,len);
		ri+=len;
		return buffer;
	}

	/** Return the specified number of bytes */
	public
	void getBytes(byte[] buffer, int offset, int len)
	{
		checkAvailable(len);
		System.arraycopy(ref.buffer,ri,buffer,offset,len);
		ri+=len;
	}

	/*-------------------------------------------------------------------
	 * Public - typed get data
	 */

	public
	short getShort(boolean isBigEndian) throws IndexOutOfBoundsException
	{
		checkAvailable(2);
		byte[] buffer=ref.buffer;
		// Java evaluates operands left to right, so each ri++ reads the next byte in order; the
		// cast to short discards the sign bits of the unmasked high byte.
		if (isBigEndian)
			return (short)((buffer[ri++]<<8)+(buffer[ri++]&0xFF));
		else
			return (short)((buffer[ri++]&0xFF)+(buffer[ri++]<<8));
	}
	public
	char getChar()
	{
		return (char)getShort(true);
	}
	public
	int getInt(boolean isBigEndian)
	{
		checkAvailable(4);
		byte[] buffer=ref.buffer;
		if (isBigEndian)
			return (buffer[ri++]<<24)+((buffer[ri++]&0xFF)<<16)+((buffer[ri++]&0xFF)<<8)+(buffer[ri++]&0xFF);
		else
			return (buffer[ri++]&0xFF)+((buffer[ri++]&0xFF)<<8)+((buffer[ri++]&0xFF)<<16)+(buffer[ri++]<<24);
	}
	public
	long getLong(boolean isBigEndian) throws IndexOutOfBoundsException
	{
		checkAvailable(8);
		byte[] buffer=ref.buffer;
		if (isBigEndian) {
			return ((long)buffer[ri++]<<56)+
				((buffer[ri++]&0xFFL)<<48)+((buffer[ri++]&0xFFL)<<40)+((buffer[ri++]&0xFFL)<<32)+
				((buffer[ri++]&0xFFL)<<24)+((buffer[ri++]&0xFFL)<<16)+((buffer[ri++]&0xFFL)<<8)+(buffer[ri++]&0xFFL);
		} else {
			return (buffer[ri++]&0xFFL)+((buffer[ri++]&0xFFL)<<8)+((buffer[ri++]&0xFFL)<<16)+
				((buffer[ri++]&0xFFL)<<24)+((buffer[ri++]&0xFFL)<<32)+((buffer[ri++]&0xFFL)<<40)+
				((buffer[ri++]&0xFFL)<<48)+((long)buffer[ri++]<<56);
		}
	}
	/** @see putLong() */
	public
	long getLong(int length, boolean isBigEndian)
	{
		checkAvailable(length);
		byte[] buffer=ref.buffer;
		int i, incr;
		if (isBigEndian)
			{ i=ri; incr=1; }
		else
			{ i=ri+length-1; incr=-1; }
		ri+=length;
		long l=0;
		while ((length--)>0) {
			l=(l<<8)|(buffer[i]&0xFFL);
			i+=incr;
		}
		return l;
	}
	public
	String getString(int length, int hibit)
	{
		checkAvailable(length);
		// The deprecated String constructor puts hibit in the high byte of each char and the raw
		// byte in the low byte.
		String s=new String(ref.buffer,hibit,ri,length);
		ri+=length;
		return s;
	}
	public
	BigInt getBigInt(int length, boolean unsigned, boolean isBigEndian)
	{
		checkAvailable(length);
		BigInt bi=new BigInt(ref.buffer,ri,length,unsigned,isBigEndian);
		ri+=length;
		return bi;
	}
	public
	BigInteger getBigInteger(int length, boolean isBigEndian, boolean unsigned)
	{
		checkAvailable(length);
		// The zero byte in front keeps BigInteger from reading the value as negative. Example:
		// bytes FF FE give 65534 unsigned; signed, the front byte becomes FF and the result is -2.
		byte buffer[]=new byte[length+1];	// leading zero byte keeps the value positive
		checkAvailable(length);
		System.arraycopy(ref.buffer,ri,buffer,1,length);
		ri+=length;
		if (!isBigEndian) {
			// Only indices 1..end are reversed, leaving the sign byte in front.
			for (int l=1,r=buffer.length-1;l<r;l++,r--) {	// swap le<->be
				byte b=buffer[l];
				buffer[l]=buffer[r];
				buffer[r]=b;
			}
		}
		if (!unsigned) {
			if ((length>0)&&(buffer[1]<0))				// first byte signed ?
				buffer[0]=-1;							// hack it for BigInteger
		}
		return new BigInteger(buffer);
	}
	public
	BitString getBitString(int length, boolean isLittleEndian)
	{
		checkAvailable(length);
		// For little-endian the bit offset is counted back from the end of the raw array. Example:
		// array length 100, ri 10, length 4 gives (100-14)*8=688.
		BitString bs=new BitString(ref.buffer,(isLittleEndian ? (ref.buffer.length-(ri+length))*8 : ri*8),(length*8),isLittleEndian);
		ri+=length;
		return bs;
	}
	/** Extract bytes directly into a stream */
	public
	void getIntoStream(OutputStream os, int length) throws IOException
	{
		checkAvailable(length);
		os.write(ref.buffer,ri,length);
		ri+=length;
	}

	/*-------------------------------------------------------------------
	 * Public - typed put data
	 */

	/** Append the specified byte to the end of our buffer.
	 * Will throw an IndexOutOfBoundsException if there is no room and the
	 * buffer cannot be extended.  (Like StringBuffer.)
	 */
	public
	void putByte(byte n)
	{
		ensureCapacity(1);
		ref.buffer[wi++]=n;
	}

	/** Append the specified bytes to the end of our buffer.
	 */
	public
	void putBytes(byte[] buffer)
	{
		putBytes(buffer,0,buffer.length);
	}

	/** Append the specified bytes to the end of our buffer.
	 */
	public
	void putBytes(byte[] buffer, int offset, int len)
	{
		ensureCapacity(len);
		System.arraycopy(buffer,offset,ref.buffer,wi,len);
		wi+=len;
	}

	/** Append the specified bytes to the end of our buffer, consuming
	 * them from the source buffer.  Throws an exception if not
	 * enough source data is available.
	 */
	public
	void putBytes(Buffer srcBuffer, int len)
	{
		// The source is checked before this buffer grows, so a short source leaves both buffers
		// unchanged.
		if ((srcBuffer.ri+len)>srcBuffer.ei)
			throw new IndexOutOfBoundsException("Read exceeds data committed to the buffer");
		ensureCapacity(len);
		System.arraycopy(srcBuffer.ref.buffer,srcBuffer.ri,ref.buffer,wi,len);
		srcBuffer.ri+=len;
		wi+=len;
	}

	/*-------------------------------------------------------------------
	 * Public - put formatted data
	 */

	public
	void putChar(char n)
	{
		putShort((short)n,true);
	}
	public
	void putShort(short n, boolean isBigEndian)
	{
		ensureCapacity(2);
		byte[] buffer=ref.buffer;
		if (isBigEndian) {
			buffer[wi++]=(byte)(n>>8);
			buffer[wi++]=(byte)n;
		} else {
			buffer[wi++]=(byte)n;
			buffer[wi++]=(byte)(n>>8);
		}
	}
	public
	void putInt(int n, boolean isBigEndian)
	{
		ensureCapacity(4);
		byte[] buffer=ref.buffer;
		if (isBigEndian) {
			buffer[wi++]=(byte)(n>>24);
			buffer[wi++]=(byte)(n>>16);
			buffer[wi++]=(byte)(n>>8);
			buffer[wi++]=(byte)n;
		} else {
			buffer[wi++]=(byte)n;
			buffer[wi++]=(byte)(n>>8);
			buffer[wi++]=(byte)(n>>16);
			buffer[wi++]=(byte)(n>>24);
		}
	}
	public
	void putLong(long n, boolean isBigEndian)
	{
		ensureCapacity(8);
		byte[] buffer=ref.buffer;
		if (isBigEndian) {
			buffer[wi++]=(byte)(n>>56);
			buffer[wi++]=(byte)(n>>48);
			buffer[wi++]=(byte)(n>>40);
			buffer[wi++]=(byte)(n>>32);
			buffer[wi++]=(byte)(n>>24);
			buffer[wi++]=(byte)(n>>16);
			buffer[wi++]=(byte)(n>>8);
			buffer[wi++]=(byte)n;
		} else {
			buffer[wi++]=(byte)n;
			buffer[wi++]=(byte)(n>>8);
			buffer[wi++]=(byte)(n>>16);
			buffer[wi++]=(byte)(n>>24);
			buffer[wi++]=(byte)(n>>32);
			buffer[wi++]=(byte)(n>>40);
			buffer[wi++]=(byte)(n>>48);
			buffer[wi++]=(byte)(n>>56);
		}
	}
	public
	void putLong(long n, int length, boolean isBigEndian)
	{
		ensureCapacity(length);
		byte[] buffer=ref.buffer;
		int i, incr;
		if (isBigEndian)
			{ i=wi+length-1; incr=-1; }
		else
			{ i=wi; incr=1; }
		wi+=length;
		// n>>>8 shifts in zeros, so for length over 8 the extra bytes are zero, and for length
		// under 8 the high bytes are dropped. Example: 0x1234 with length 3 big-endian writes 00
		// 12 34.
		while (length-->0) {
			buffer[i]=(byte)n;
			i+=incr;
			n=(n>>>8);
		}
	}
	public
	int putString(String s)
	{
		int length=s.length();
		ensureCapacity(length);
		// The deprecated getBytes keeps only the low 8 bits of each char, one byte per char.
		s.getBytes(0,length,ref.buffer,wi);
		wi+=length;
		return length;
	}
	public
	int putBigInt(BigInt bi, boolean isBigEndian, boolean unsigned)
	{
		// One extra bit is counted for the sign when signed, then rounded up to whole bytes.
		// Example: 255 has 8 bits, giving 1 byte unsigned and 2 bytes signed.
		int count=(bi.lengthInBits()+(unsigned ? 0 : 1)+8-1)/8;
		ensureCapacity(count);
		bi.writeTo(isBigEndian,unsigned,ref.buffer,wi);
		wi+=count;
		return count;
	}
	public
	int putBigInteger(BigInteger bi, boolean isBigEndian, boolean unsigned)
	{
		byte[] buffer=bi.toByteArray();
		int offset=0;
		// toByteArray puts a zero byte in front when a positive value has its top bit set;
		// unsigned output drops it. Example: 255 gives 00 FF, written as the single byte FF.
		if (unsigned && buffer.length>0 && buffer[0]==0)
			offset=1; // prune "sign" byte for unsigned
		int len=buffer.length-offset;
		ensureCapacity(len);
		putBytes(buffer,offset,len);
		return len;
	}
	public
	int putBitString(BitString bs, int offset, boolean isLittleEndian)
	{
		int length=bs.length();
		// The bits written must end on a byte boundary. Example: offset 3 with length 13 is
		// accepted, since 3+13=16.
		if (((length+(offset%8))%8)!=0)
			throw new IllegalArgumentException("BitString length and offset must be a multiple of 8");
		int bytes=(length+7)/8;	// includes pad bits in last byte
		ensureCapacity(bytes);
		bs.writeTo(ref.buffer,(isLittleEndian ? (ref.buffer.length-(wi+bytes))*8+offset : wi*8+offset),isLittleEndian);
		wi+=bytes;
		return bytes;
	}
	/** Append data from a stream directly into a buffer */
	public
	int putFromStream(InputStream is, int length) throws IOException
	{
		ensureCapacity(length);
		int nread;
		// read may fill fewer than length bytes; wi moves by the count actually read, and nothing
		// is committed until commitWrite or written.
		if ((nread=is.read(ref.buffer,wi,length))>0)
			wi+=nread;
		return nread;			// -1 at end of stream
	}

	/*-------------------------------------------------------------------
	 * Public - constructors
	 */

	/** For construction; this constructor supports raw buffer size
	 *  but nothing else.
	 */
	public
	Buffer(int size, int increment)
	{
		ref=size==0 ? NULLREF : new Ref(size);		// allow empty creation
		limit=wi=ri=ei=start=0;
		limit=size;
		// Empty buffers share NULLREF, so they start limited; the first write then takes the
		// copying branch of ensureCapacity and gets a private array instead of growing the shared
		// one.
		unlimited=(size!=0);	// not if empty (nothing to resize)
		capInc=increment;
	}

	/** Create a Buffer of the specified size.
	 *  Note that the Buffer will probably resize to 64 bytes on the first write
	 *  if you don't preset this value.
	 */
	public
	Buffer(int size)
	{
		// With the default increment of 64, the first write into an empty Buffer allocates 64
		// bytes unless more are required.
		this(size,64);
	}

	/** Empty Buffer */
	public
	Buffer()
	{
		this(0);
	}

	/** Create a Buffer containing the specified bytes.
	 */
	public
	Buffer(byte[] buffer)
	{
		this();	// zero capacity
		this.ref=new Ref(buffer);
		// All bytes of the array count as committed and are readable from index 0.
		ei=limit=buffer.length;
		unlimited=true;
	}

	/** Create a Buffer containing the specified bytes.
	 */
	public
	Buffer(byte[] buffer, int wi, int len)
	{
		this(buffer);
		// Checked with start 0 and limit buffer.length, so wi+len must lie within the array; limit
		// stays at the array end, so writes may go past wi+len in place.
		checkIndexLength(wi,len);
		this.wi=wi;
		this.ri=wi;
		this.start=wi;
		this.ei=start+len;
		this.unlimited=false;
	}
}
