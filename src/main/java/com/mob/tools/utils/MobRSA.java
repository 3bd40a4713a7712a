package com.mob.tools.utils;

import com.mob.commons.u;
import com.mob.tools.proguard.PublicMemberKeeper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.math.BigInteger;

/**
 * MobRSA加密算法，增加了编码
 * */
public class MobRSA implements PublicMemberKeeper {
	
	public int keySize;
	
	public MobRSA(int keySize) {
		this.keySize = keySize;
	}

	/**
	 * 编码规则：头部第一个字节为1，表示有效数据，第二-第五字节表示数据长度，
	 * 数据本身放在末尾，中间补0。
	 * */
	private byte[] padMessage(byte[] data, int totalLen) throws Throwable {
		if (data.length > totalLen -1){
			throw new Throwable("Message too large");
		}

		byte[] padded = new byte[totalLen];

		//first byte is valid flag
		padded[0] = 1;
		int length = data.length;

		//next 4 byte is length of the data
		padded[1] = (byte) (length >> 24);
		padded[2] = (byte) (length >> 16);
		padded[3] = (byte) (length >> 8);
		padded[4] = (byte) (length);

		//the data goes at the end of the block
		System.arraycopy(data, 0, padded, totalLen- length, length);

        return padded;
    }

	/**
	 * 用指定的公钥加密数据
	 * @param data 明文数据
	 * @param e 公钥指数
	 * @param m 公钥模数
	 * @return 加密后的数据
	 * */
	public byte[] encode(byte[] data, BigInteger e, BigInteger m) throws Throwable {
		int blockSize = keySize / 8;
		int chunkLen = blockSize - 11;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		DataOutputStream out = null;
		try {
			int srcPtr = 0;
			out = new DataOutputStream(stream);
			while (srcPtr < data.length) {
				int numBytes = Math.min(data.length - srcPtr, chunkLen);
				byte[] encrypt = encryptBlock(data, srcPtr, numBytes, e, m, blockSize);
				out.writeInt(encrypt.length);
				out.write(encrypt);
				srcPtr = srcPtr + numBytes;
			}
			byte[] ret = stream.toByteArray();
			return ret;
		} finally {
			u.a(new Closeable[]{out, stream});
		}
	}
	
	private byte[] encryptBlock(byte[] data, int off, int len, BigInteger e, 
			BigInteger m, int blockSize) throws Throwable {
		if (data.length != len || off != 0) {
			// copy into a temp buffer to guarantee correct array size
			byte[] tmp = new byte[len];
			System.arraycopy(data, off, tmp, 0, len);
			data = tmp;
		}
		data = padMessage(data, blockSize);
		BigInteger m1 = new BigInteger(data);
		if ((m1.compareTo(m)) > 0){
			throw new Throwable("the message must be smaller than the modulue");
		}

		return (m1.modPow(e, m)).toByteArray();
	}
	
}
