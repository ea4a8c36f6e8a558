package com.ibm.cfwk;

//
//  Super Class for update engines.
//

public abstract class UpdateEngine implements Cloneable
{

	protected abstract void updateBlocks(byte[] in, int i, int l);
	protected abstract int finalData(byte[] in, int i, int l, byte[] out, int o);

	public int blockSize() { return blockSize; }

	public final void reset() { reset(null); }

	public void reset(Object resData)
	{
		oddLen = 0;
	}

	public void update(byte[] in, int i, int l)
	{
		int gap;
		if (oddLen > 0)
		{
			if (oddLen+l < blockSize)
			{
				// When we add this input chunk, we will not make up
				// a full block.
				System.arraycopy(in, i, oddBuf, oddLen, l);
				oddLen += l;
				return;
			}
			// So we can update the engine at least once with a full block.

			// Fill odd buffer gap.
			gap = blockSize - oddLen;
			System.arraycopy(in, i, oddBuf, oddLen, gap);
			i += gap;
			l -= gap;

			// Flush odd buffer.
			// l is the amount of data we still have to process;
			// this is the value we need to compute the position of
			// our "new odd".
			oddLen = 0;
			updateBlocks(oddBuf, 0, blockSize);
		}
		// Example with blockSize 8, oddLen 3 and l 14: the 5-byte gap fills and flushes oddBuf, 8
		// bytes go straight from the input, and 1 byte is kept.
		int odd = l % blockSize;
		if (l >= blockSize)
			updateBlocks(in, i, l-odd);
		if (odd > 0)
		{
			System.arraycopy(in, i+l-odd, oddBuf, 0, odd);
			oddLen = odd;
		}
	}

	public final void update(byte[] in) { update( in, 0, in.length ); }

	public final void update(byte one)
	{
		oddBuf[oddLen++] = one;
		if (oddLen >= blockSize)
		{
			// Odd buffer is full for an update.
			updateBlocks(oddBuf, 0, oddLen);
			oddLen = 0;
		}
	}

	public void destroyEngine()
	{
		// Zeroes the whole buffer, including any extra space, but leaves oddLen unchanged.
		for (int i = 0, j = oddBuf.length; j-- > 0; i++)
			oddBuf[i] = 0;
	}

	protected void finalize()
	{
		try { destroyEngine(); } catch (Throwable t) { }
	}

	protected UpdateEngine(int blockSizeP, int extraBuf)
	{
		this.blockSize = blockSizeP;
		// extraBuf lets subclasses reserve more buffer space than one block.
		this.oddBuf = new byte[Math.max(blockSize, extraBuf)];
	}

	private int blockSize;
	protected byte[] oddBuf;
	protected int oddLen;

}
