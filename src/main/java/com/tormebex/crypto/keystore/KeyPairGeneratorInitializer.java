package com.tormebex.crypto.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Initialises a {@link KeyPairGenerator}.
 */
public interface KeyPairGeneratorInitializer {

    /**
     * Initialise a generator with a validity range for the keys it creates.
     *
     * @param for_gen Generator to be initialised.
     * @param start_date Date from which the generated keys are valid since.
     * @param end_date Date from which the generated keys are valid until.
     *
     * @throws InvalidAlgorithmParameterException Signalises invalid parameters
     * to create valid keys.
     */
    void initialize(@NotNull KeyPairGenerator for_gen, @NotNull Date start_date, @NotNull Date end_date)
            throws InvalidAlgorithmParameterException;
}
