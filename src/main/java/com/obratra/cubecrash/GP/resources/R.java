package com.obratra.cubecrash.GP.resources;

public final class R
{

	/**
	 * Private constructor
	 */
	private R()
	{

	}

	public static final class xml
	{

		public final static int file_paths = 0x7f100000;
		public final static int mtg_provider_paths = 0x7f100001;
		public final static int network_security_config_ads = 0x7f100002;
		public final static int tt_file_paths = 0x7f100003;


		/**
		 * Private constructor
		 */
		private xml()
		{

		}

	}

}
